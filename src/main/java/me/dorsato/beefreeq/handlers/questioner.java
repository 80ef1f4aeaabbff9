/*
 * Runs a player's quiz: start teleports the player to the configured start point and picks a
 * question, and stop teleports them to the fail point. quizstart draws a random ID among those
 * that are live and have an answer. It stores that ID under player.<name>.question in the config
 * and in actualID, then sendQuestion shows progress, the question and numbered answers. actualID
 * is one field shared by all players of this instance, so it holds only the most recent pick.
 */
package me.dorsato.beefreeq.handlers;

import java.util.ArrayList;
import java.util.Random;

import me.dorsato.beefreeq.Beefreeq;
import me.dorsato.beefreeq.BeefreeqListener;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class questioner {
	tempvars var;
	private final Beefreeq plugin;
	BeefreeqListener bl;

	public String actualID;

	public questioner(Beefreeq instance) {
		this.plugin = instance;
	}

	public String getActualID() {
		return actualID;
	}

	public void start(Player player) {

		player.sendMessage(ChatColor.GREEN + "Enabled");
		// Missing coordinates read as 0.0. The player is moved within their current world, not a
		// stored one.
		double x = this.plugin.getConfig().getDouble("settings.startloc.x");
		double y = this.plugin.getConfig().getDouble("settings.startloc.y");
		double z = this.plugin.getConfig().getDouble("settings.startloc.z");
		player.teleport(new Location(player.getWorld(), x, y, z));
		quizstart(player);

	}

	public void stop(Player player) {
		player.sendMessage(ChatColor.RED + "Disabled");
		double x = this.plugin.getConfig().getDouble("settings.failloc.x");
		double y = this.plugin.getConfig().getDouble("settings.failloc.y");
		double z = this.plugin.getConfig().getDouble("settings.failloc.z");
		player.teleport(new Location(player.getWorld(), x, y, z));
	}

	public void quizstart(Player player) {
		ArrayList<String> valid = new ArrayList();
		// collect all question IDs up to the counter that exist and have at least one answer
		for (int i = 0; i <= this.plugin.getConfig().getInt("counter"); i++) {
			if ((this.plugin.getFilec().isQValid(Integer.toString(i)))
					&& (this.plugin.getFilec().hasAnswer(Integer.toString(i)))) {
				valid.add(Integer.toString(i));
			}
		}
		// With no live question that has an answer, the player is taken out of the quiz again.
		if (valid.isEmpty()) {
			player.sendMessage(ChatColor.RED + "There is no question with answers! /bfq list");
			this.plugin.bl.remover(player);
			stop(player);
			return;
		}
		// nextInt(size) picks an index from 0 to size-1, so each valid ID is equally likely.
		this.actualID = valid.get(new Random().nextInt(valid.size()));

		this.plugin.getConfig().set("player." + player.getName() + ".question",
				this.actualID);
		// Saves the chosen ID to disk so it survives a restart, not only the in-memory config.
		this.plugin.saveConfig();
		sendQuestion(player, this.actualID);
	}

	public void sendQuestion(Player player, String questionID) {
		// The chat is cleared first so the new question is not mixed with earlier output.
		this.plugin.getCc().clear(player);
		player.sendMessage(ChatColor.GOLD
				+ "Your progress: "
				+ this.plugin.getConfig().getInt(
						"player." + player.getName() + ".progress")
				+ " / "
				+ this.plugin.getConfig().getInt("settings.questions"));
		player.sendMessage(ChatColor.YELLOW + "Question:\n     "
				+ ChatColor.GRAY
				+ this.plugin.getFilec().getQuestion(questionID) + "\n");
		player.sendMessage(ChatColor.YELLOW + "Answers:\n     "
				+ ChatColor.GRAY
				+ this.plugin.getFilec().getAnswersString(questionID));
		player.sendMessage(ChatColor.GRAY
				+ "Please answer with /bfq answer <Full answer> (Not Number!)");
	}
}
