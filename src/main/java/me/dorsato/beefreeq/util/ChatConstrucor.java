/*
 * Sends fixed chat text to a single player: a banner, the command help, the settings help, and a
 * clear that scrolls earlier lines away. help clears the chat and shows the banner before listing
 * the subcommands. setHelp sends neither; it opens with an unknown-command notice, then lists the
 * set options. clear is also called by the questioner before each question, so a quiz screen
 * starts on an empty-looking chat.
 */
package me.dorsato.beefreeq.util;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatConstrucor {

	public ChatConstrucor() {
	}

	/**
	 * One gold and dark-red line, used as the header of the help page.
	 */
	public void sendLogo(Player player) {
		player.sendMessage(ChatColor.GOLD + "------" + ChatColor.DARK_RED
				+ " BeeFreeQ " + ChatColor.GOLD + "------");
	}

	/**
	 * The order of these pairs is the order players see; each command line in green is followed by
	 * its gray, indented description.
	 */
	public void help(Player player) {
		clear(player);
		sendLogo(player);

		player.sendMessage(ChatColor.GREEN + "/bfq ...");

		player.sendMessage(ChatColor.GREEN + "help");
		player.sendMessage(ChatColor.GRAY + "       Displays this helppage");

		player.sendMessage(ChatColor.GREEN + "start");
		player.sendMessage(ChatColor.GRAY + "       Starts the quiz");

		player.sendMessage(ChatColor.GREEN + "stop");
		player.sendMessage(ChatColor.GRAY + "       Stops the quiz");

		player.sendMessage(ChatColor.GREEN + "list");
		player.sendMessage(ChatColor.GRAY + "       Shows all questions");

		player.sendMessage(ChatColor.GREEN + "remove <ID>");
		player.sendMessage(ChatColor.GRAY + "       Removes the question with <ID>");

		player.sendMessage(ChatColor.GREEN + "addq <question>");
		player.sendMessage(ChatColor.GRAY + "       Adds a question");

		player.sendMessage(ChatColor.GREEN + "adda <ID> <answer>");
		player.sendMessage(ChatColor.GRAY + "       Adds an answer to the question <ID>");

		player.sendMessage(ChatColor.GREEN + "set");
		player.sendMessage(ChatColor.GRAY + "       Shows the necessary settings");

		player.sendMessage(ChatColor.GREEN + "answer <ID>");
		player.sendMessage(ChatColor.GRAY + "       Answers to the current question.");

		player.sendMessage(ChatColor.GREEN + "true <ID> <Answer>");
		player.sendMessage(ChatColor.GRAY + "       Sets <Answer> to be correct for <ID>");
	}

	/**
	 * The first line reports an unknown command, so this page is suited as a reply to an
	 * unrecognised set argument rather than as a standalone menu.
	 */
	public void setHelp(Player player) {
		player.sendMessage(
				ChatColor.RED + "Unknown command. Try: /bfq ...");
		player.sendMessage(ChatColor.GREEN + "set help");
		player.sendMessage(ChatColor.GRAY
				+ "       Shows this settings-helppage");

		player.sendMessage(ChatColor.GREEN + "set startloc");
		player.sendMessage(ChatColor.GRAY
				+ "       Sets the location where the player'll be teleportet when he/she starts the quiz");

		player.sendMessage(ChatColor.GREEN + "set questions <amout>");
		player.sendMessage(ChatColor.GRAY
				+ "       Sets the amout of questions which BFQ'll ask the player");

		player.sendMessage(ChatColor.GREEN + "set endloc");
		player.sendMessage(ChatColor.GRAY
				+ "       Sets the location where the player'll be teleportet when he/she successful ends the quiz");

		player.sendMessage(ChatColor.GREEN + "set failloc");
		player.sendMessage(ChatColor.GRAY
				+ "       Sets the location where the player'll be teleportet when he/she fails the quiz");

	}

	/**
	 * Sends nineteen empty messages, which push earlier chat lines upward. Changing the count
	 * changes how much old text stays visible above the next output.
	 */
	public void clear(Player player) {
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
		player.sendMessage("");
	}
}
