/*
 * Runs a chat quiz plugin: on enable it registers the listener, writes the default config and
 * seeds three sample questions when the stored counter is 0. Every /bfq command enters onCommand,
 * which rereads the counter from the config and then passes args[0] to one command method.
 * Questions and their answers are kept through the file handler under numeric string IDs. The
 * config holds the ID counter, the true answer per ID, the start, end and fail coordinates, the
 * number of questions to ask, and each player's progress and current question. The listener's name
 * list marks who is in a quiz between commandStart and commandAnswer or commandStop.
 */
package me.dorsato.beefreeq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import me.dorsato.beefreeq.handlers.file;
import me.dorsato.beefreeq.handlers.questioner;
import me.dorsato.beefreeq.handlers.tempvars;
import me.dorsato.beefreeq.util.ChatConstrucor;
import me.dorsato.beefreeq.util.Metrics;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Beefreeq extends JavaPlugin { //Main class
	public static Beefreeq plugin;
    public final Logger logger = Logger.getLogger("Minecraft");
    /**
     * Shared with the command methods: its name list is the in-quiz state that start, answer and
     * stop read and change.
     */
    public final BeefreeqListener bl = new BeefreeqListener(this);
    ConfigAccessor ca;
    ChatConstrucor cc = new ChatConstrucor();
    tempvars tv = new tempvars();
    questioner qu = new questioner(this);
    file filec = new file();
    /**
     * Highest question ID handed out so far, mirrored from the config key counter; onCommand
     * refreshes it before every command, and commandList scans up to it.
     */
    int counter = 0;

	@Override
    public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
        logger.info(pdfFile.getName() + " Has Been Disabled!"); //Plugin is disabled
    }

    @SuppressWarnings("unused")
	@Override //Plugin is enabled, etc.
    public void onEnable() {
    	PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(bl, this);
		this.saveDefaultConfig();
		// Bukkit's getInt yields 0 for a missing key, so a config without a counter also takes the
		// seeding branch below.
		counter = getConfig().getInt("counter"); //Get the counter value from the config
		if(counter == 0) { //Face empty questions
			List<String> q1 = new ArrayList<String>(); //Lists to add default given questions
			List<String> q2 = new ArrayList<String>();
			List<String> q3 = new ArrayList<String>();
			q1.add("question=Do you like this server?");
			q1.add("answer=Yes;No");
			q2.add("question=Do you like this Plugin?");
			q2.add("answer=Yes;No");
			q3.add("question=Who is the Admin?");
			q3.add("answer=Trollbob;Fisherman;Failor1337");
			filec.save("1", q1); //Create the given questions with filec (from other class)
			filec.save("2", q2);
			filec.save("3", q3);
			System.out.println("[BFQ] 3 sample questions have been added!");
			// With the counter at 3, the next addq hands out ID 4, after the three samples.
			getConfig().set("counter", 3); //Set the counter to the 3 sample questions
			saveConfig();
		}
		//Create the metric-class
		try {
		    // If metrics fail to start, the IOException is swallowed and enabling carries on.
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to start the stats
		}
		//END OF METRIC-SAVE
    }
	
	public file getFilec() {
		return filec;
	}
	
	public ChatConstrucor getCc() {
		return cc;
	}
	
	/**
	 * Always returns true, so Bukkit never shows the command's usage text; any label other than
	 * bfq gets no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) { 
        if (!(sender instanceof Player)) {
        	sender.sendMessage(ChatColor.RED + "Only players can use /bfq!");
        	return true;
        }
        Player player = (Player) sender; //Declare the player as a player
        // Reread here because addq and onEnable change the stored value, and commandList relies on
        // this field.
        counter = getConfig().getInt("counter"); //Get the current counter from the config
        // A missing subcommand or argument (args[0], args[1], ...) raises an
        // IndexOutOfBoundsException, also where the joined arguments are cut, and is reported as
        // an invalid command. A null read from the config ends in the generic error message.
        try {
        	
        
        if (commandLabel.equalsIgnoreCase("bfq")){ //Detects the command "BFQ" not case sensitive
        	// The logo is sent before dispatch, so even an invalid or missing subcommand gets it
        	// first.
        	cc.sendLogo(player); //Sends logo to player (From other class)
        	
        	//Beginns now the CMD analyzer
        	switch (args[0]) {
			case "info":
				commandInfo(player, args);
				break;
			case "answer":
				commandAnswer(player, args);
				break;
			case "true":
				commandTrue(player, args);
				break;
			case "start":
				commandStart(player, args);
				break;
			case "stop":
				commandStop(player, args);
				break;
			case "addq":
				commandAddq(player, args);
				break;
			case "adda":
				commandAdda(player, args);
				break;
			case "list":
				commandList(player, args);
				break;
			case "remove":
				commandRemove(player, args);
				break;
			case "help":
				commandHelp(player, args);
				break;
			case "set":
				commandSet(player, args);
				break;
			case "tutorial":
				commandTutorial(player, args);
				break;
			default:
				player.sendMessage(ChatColor.RED + "This command is invalid! /bfq help");
				break;
				//Command finished
			}
        	
        	
        }
        } catch (NullPointerException ex) {
        	player.sendMessage(ChatColor.RED + "Oups, there went something wrong...");
        } catch (IndexOutOfBoundsException ex) {
        	player.sendMessage(ChatColor.RED + "This command is invalid! /bfq help");
        }
        return true;
    }

	/**
	 * Reads args[1] as the question ID; the true answer shown is the one commandTrue stored under
	 * answers.ID.<id>. Without either permission nothing is sent.
	 */
	public void commandInfo(Player player, String[] args) {
		if(player.hasPermission("bfq.info") || player.hasPermission("bfq.admin")) {
			String question = filec.getQuestion(args[1]);
			player.sendMessage("ID: " + ChatColor.YELLOW + args[1]);
			player.sendMessage("Question: " + ChatColor.YELLOW + question);
			if(filec.hasAnswer(args[1])) {
				player.sendMessage("Answers: " + ChatColor.YELLOW + filec.getAnswersString(args[1]));
				if(getConfig().getString("answers.ID." + args[1]) == null) {
					player.sendMessage("True answer is: " + ChatColor.RED + "No true answer! /bfq true " + args[1] + " <answer>");
				} else {
					player.sendMessage("True answer is: " + ChatColor.YELLOW +  getConfig().getString("answers.ID." + args[1]));
				}
			} else {
				player.sendMessage("Answers: " + ChatColor.RED + "There are no answers! Add some with /bfq adda " + args[1] + " [answer]");
			}
		}
	}

	/**
	 * Builds a written book of eleven pages of setup steps and adds it to the player's inventory.
	 */
	public void commandTutorial(Player player, String[] args) {
		if(player.hasPermission("bfq.tutorial") || player.hasPermission("bfq.admin")) {
			player.sendMessage(ChatColor.GREEN + "Here is your Tutorial-Book!");
			ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
			BookMeta meta = (BookMeta) book.getItemMeta();
			ArrayList pages = new ArrayList();
			meta.setTitle("Tutorial BFQ");
			meta.setAuthor("quizauthor");
			pages.add(ChatColor.DARK_RED + "Tutorial BeeFreeQ" + "\n" + ChatColor.GRAY + "By quizauthor" + "\n" + ChatColor.BLACK + "========" + "\n" + "\n" + "Thanks for using BeeFreeQ! This is the tutorial, if you have any suggestions, please post them to the dev.bukkit-Projectpage!");
			pages.add("First, you have to set where a player'll be teleported if he starts the quiz. Do that with: /bfq set startloc");
			pages.add("Now you have to set the position, where a player'll be teleportet if he interrupts the quiz, or ends it successfully! /bfq set failloc  and  /bfq set endloc");
			pages.add("The last setting, which you have to do is to set the amount of questions which BFQ will ask the player. The command is: /bfq set questions <amount>");
			pages.add("Now we're going to the 'main-part' of BFQ! You can everytime see your questions with /bfq list. Red-marked questions don't have a answer! With /bfq info <ID> you see the full information about that question.");
			pages.add("Lets add our first question! But in the default, there are 3 questions present. Let's remove them first with: /bfq remove <ID>");
			pages.add("After that is done, you shouldn't see anything in /bfq list ..! Add your new question with /bfq addq <question>\nExample:\n/bfq addq Is it allowed to kill each other?");
			pages.add("Now, in /bfq list, your new question is red. That means, as i said before, that no answer is present. Add a answer! /bfq adda <ID> <Answer>. In /bfq list, you see on the left side the ID of your question. WARNING: ANSWERS ONLY 1 WORD LONG!!");
			pages.add("Normally, you need more than 1 answer. So add some more!\n/bfq adda <ID> Yes\n/bfq adda <ID> No");
			pages.add("Now you've to tell BFQ which answer is correct! Do that with /bfq true <ID> <Answer>.\nThe answer has to be exactly the same as you will flag it in the true-mechanism.\nExample: /bfq true 1 Yes");
			pages.add("That's it! You can add up to 100 Questions! To start the quiz, type: /bfq start, to stop it before the end, type /bfq stop\n\nIf you need help with the commands, type: /bfq help");
			meta.setPages(pages);
			book.setItemMeta(meta);
			player.getInventory().addItem(book);
			

		}
	}

	/**
	 * Requires the question to exist and to have answers; the answer check is a plain substring
	 * test on the text getAnswersString returns.
	 */
	public void commandTrue(Player player, String[] args) {
		if(player.hasPermission("bfq.true") || player.hasPermission("bfq.admin")) {
			if(filec.isQValid(args[1]) && filec.hasAnswer(args[1])) {
				// For "/bfq true 1 Yes" the joined text is "[true, 1, Yes]". Cutting "[true, ",
				// the ID, the comma after it and the closing bracket leaves " Yes".
				String joined = Arrays.toString(args);
				joined = joined.substring(8 + args[1].length(), joined.length()-1);
				String answers = filec.getAnswersString(args[1]);
				if(answers.contains(joined) == true) {
					// Only the first answer word, args[2], is stored, and commandAnswer later
					// compares it without regard to case.
					getConfig().set("answers.ID." + args[1], args[2]);
					saveConfig();
					player.sendMessage(ChatColor.YELLOW + "This answer has been flagged as true for question with the ID " + args[1]);
				} else {
					player.sendMessage(ChatColor.RED + "There is no matching answer for question with the ID " + args[1]);
				}
			} else {
				player.sendMessage(ChatColor.RED + "The question with the ID " + args[1] + " has no answers or doesn't exist!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to set the correct answer!!");
		}
	}

	/**
	 * For "/bfq addq Is it ok" the joined text "[addq, Is, it, ok]" loses its first 7 characters
	 * "[addq, " and the bracket, giving "Is, it, ok"; dropping the commas gives "Is it ok". Commas
	 * typed inside the question are dropped as well.
	 */
	public void commandAddq(Player player, String[] args) {
		if(player.hasPermission("bfq.addq") || player.hasPermission("bfq.admin")) {
			String q = Arrays.toString(args);
			q = q.substring(7, q.length()-1).replaceAll(",", "");
			// The counter is raised and saved before the file is written, so the question gets the
			// next ID, e.g. counter 3 gives ID 4.
			int next = getConfig().getInt("counter") + 1;
			String nextId = Integer.toString(next);
			getConfig().set("counter", next);
			saveConfig();
			List<String> lines = new ArrayList<String>();
			lines.add("question=" + q);
			filec.save(nextId, lines);
			player.sendMessage(ChatColor.YELLOW + q);
			player.sendMessage(ChatColor.GREEN + "has been added to the questionlist!");
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to add questions!");
		}
	}

	public void commandAdda(Player player, String[] args) {
		if(player.hasPermission("bfq.adda") || player.hasPermission("bfq.admin")) {
			String questionnr = args[1];
			if(filec.isQValid(questionnr)) {
				// Blanking the first two entries makes the join start with "[, , ": for "/bfq adda
				// 2 Yes" it is "[, , Yes]", and cutting 4 characters and the bracket leaves " Yes"
				// with a leading space. Several words keep their spaces and lose their commas.
				args[1] = "";
				args[0] = "";
				String answer = Arrays.toString(args);
				answer = answer.substring(4, answer.length()-1).replaceAll(",", "");
				filec.addAnswerTo(answer, questionnr);
				player.sendMessage(ChatColor.GREEN + "Added '" + answer + "' to the question with ID " + questionnr);
			} else {
				player.sendMessage(ChatColor.RED + "There is no question with this ID!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to add answers!");
		}
	}

	/**
	 * Start, answer, stop and help also accept bfq.user. A player can be in the quiz only once at
	 * a time, and progress is reset to 0 and saved before qu.start runs.
	 */
	public void commandStart(Player player, String[] args) {
		if(player.hasPermission("bfq.start") || player.hasPermission("bfq.user") || player.hasPermission("bfq.admin")) {
			if(!bl.isInGame(player)) {
				bl.adder(player);
				getConfig().set("player." + player.getName() + ".progress", 0);
				saveConfig();
				qu.start(player);
			} else {
				player.sendMessage(ChatColor.RED + "You are already in the quiz! Try /bfq stop!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to start the quiz!");
		}
	}

	public void commandAnswer(Player player, String[] args) {
		if(player.hasPermission("bfq.answer") || player.hasPermission("bfq.user") || player.hasPermission("bfq.admin")) {
			if(bl.isInGame(player)) {
				int progress = getConfig().getInt("player."+player.getName()+".progress");
				String answer = Arrays.toString(args);
				// For "/bfq answer Yes" the join is "[answer, Yes]", and cutting the 9 characters
				// "[answer, " and the bracket leaves "Yes". Extra words keep their commas, e.g.
				// "a, b".
				answer = answer.substring(9, answer.length()-1);
				String id = getConfig().getString("player."+player.getName()+".question");
				// A correct answer raises progress by one. The quiz ends when progress equals
				// settings.questions, so with 5 the fifth correct answer finishes it; otherwise
				// the next question is asked. Any wrong answer ends the quiz at once.
				if(getConfig().getString("answers.ID."+id).equalsIgnoreCase(answer)) {
					progress++;
					getConfig().set("player."+player.getName()+".progress", progress);
					saveConfig();
					if(getConfig().getInt("player."+player.getName()+".progress") == getConfig().getInt("settings.questions")) {
						cc.clear(player);
						player.sendMessage(ChatColor.GREEN + "You finished the quiz!");
						// The player leaves the in-quiz list before the teleport, so the
						// listener's checks no longer match them.
						bl.remover(player);
						double x= getConfig().getDouble("settings.endloc.x");
				        double y= getConfig().getDouble("settings.endloc.y");
				        double z= getConfig().getDouble("settings.endloc.z");
				        // Only x, y and z are stored, so the end point is taken in the player's
				        // current world.
				        player.teleport(new Location(player.getWorld(),x,y,z));
					} else {
						qu.quizstart(player);
					}
				} else {
					cc.clear(player);
					bl.remover(player);
					// The fail point is likewise built in the player's current world from the
					// saved coordinates.
					double x= getConfig().getDouble("settings.failloc.x");
			        double y= getConfig().getDouble("settings.failloc.y");
			        double z= getConfig().getDouble("settings.failloc.z");
			        player.teleport(new Location(player.getWorld(),x,y,z));
					player.sendMessage(ChatColor.RED + "Your previous answer was wrong!!");
				}
			} else {
				player.sendMessage(ChatColor.RED + "You aren't in the quiz!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission answer to the questions!");
		}
	}

	public void commandList(Player player, String[] args) {
		if(player.hasPermission("bfq.list") || player.hasPermission("bfq.admin")) {
			int i = 0;
			player.sendMessage(ChatColor.YELLOW + "ID || Question");
			player.sendMessage(ChatColor.YELLOW + "------------");
			// IDs 0 to the counter are scanned, so every ID that addq has handed out is listed.
			while(i <= counter) {
				// Removed or never-used IDs are skipped; yellow marks questions with answers, red
				// those without.
				if(filec.isQValid(Integer.toString(i))) {
					if(filec.hasAnswer(Integer.toString(i))) {
						player.sendMessage("(" + Integer.toString(i) + ") " + ChatColor.YELLOW + filec.questionInfo(Integer.toString(i)));
					} else {
						player.sendMessage("(" + Integer.toString(i) + ") " + ChatColor.RED + filec.questionInfo(Integer.toString(i)));
					}
				}
				i++;
			}
		} else  {
			player.sendMessage(ChatColor.RED + "You don't have the permission to list the questions!");
		}
	}

	/**
	 * Deletes by the given ID without checking it. The counter is not lowered, so later addq calls
	 * never reuse a removed ID.
	 */
	public void commandRemove(Player player, String[] args) {
		if(player.hasPermission("bfq.remove") || player.hasPermission("bfq.admin")) {
			filec.delete(args[1]);
			player.sendMessage(ChatColor.RED + "The question with the ID '" + args[1] + "' has been removed.");
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to remove questions!");
		}
	}

	public void commandStop(Player player, String[] args) {
		if(player.hasPermission("bfq.stop") || player.hasPermission("bfq.user") || player.hasPermission("bfq.admin")) {
			// Takes the player out of the in-quiz list, then lets qu.stop end the quiz for them.
			if(bl.isInGame(player)) {
				bl.remover(player);
				qu.stop(player);
			} else {
				player.sendMessage(ChatColor.RED + "You aren't in the quiz!");
			}
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to stop the quiz!");
		}
	}
	
	public void commandHelp(Player player, String[] args) {
		if(player.hasPermission("bfq.help") || player.hasPermission("bfq.user") || player.hasPermission("bfq.admin")) {
			cc.help(player);
		} else {
			player.sendMessage(ChatColor.RED + "You don't have the permission to view the help!");
		}
	}
	
	/**
	 * The set help is shown for a lone "set" or an unknown subcommand. Each location subcommand
	 * saves the player's current x, y and z to the config, without the world.
	 */
	public void commandSet(Player player, String[] args) {
		if(player.hasPermission("bfq.set") || player.hasPermission("bfq.admin")) {
			if(args.length == 1) {
				cc.setHelp(player);
				return;
			}
			switch (args[1]) {
			case "startloc":
				double x= player.getLocation().getX();
		        double y= player.getLocation().getY();
		        double z= player.getLocation().getZ();
		        getConfig().set("settings.startloc.x", x);
		        getConfig().set("settings.startloc.y", y);
		        getConfig().set("settings.startloc.z", z);
		        saveConfig();
		        player.sendMessage(ChatColor.GREEN + "Added startposition.");
				break;

			case "endloc":
				double endx= player.getLocation().getX();
		        double endy= player.getLocation().getY();
		        double endz= player.getLocation().getZ();
		        getConfig().set("settings.endloc.x", endx);
		        getConfig().set("settings.endloc.y", endy);
		        getConfig().set("settings.endloc.z", endz);
		        saveConfig();
		        player.sendMessage(ChatColor.GREEN + "Added endlocation.");
		        break;
			
			case "failloc":
				double failx= player.getLocation().getX();
				double faily= player.getLocation().getY();
				double failz= player.getLocation().getZ();
				getConfig().set("settings.failloc.x", failx);
				getConfig().set("settings.failloc.y", faily);
				getConfig().set("settings.failloc.z", failz);
				saveConfig();
				player.sendMessage(ChatColor.GREEN + "Added location for fail0rs.");
				break;
				
			case "help":
				cc.setHelp(player);
				break;
				
			case "questions":
				String amount = null;
				int check = 0;
				// check stays 0 when no whole number was given, so nothing is written to the config.
				try {
					amount = args[2];
					// Parsed here only to validate and parsed again when written. Any int passes,
					// including 0 or a negative one.
					Integer.parseInt(amount);
					check = 1;
				} catch (NullPointerException | IndexOutOfBoundsException | NumberFormatException ex) {
					player.sendMessage(ChatColor.RED + "/bfq set questions <amount>");
				}
				if(check == 1) {
					getConfig().set("settings.questions", Integer.parseInt(amount));
					saveConfig();
					player.sendMessage(ChatColor.GREEN + "Amount of questions: " + amount);
				}
				break;
				
			default:
				cc.setHelp(player);
				break;
			}
		}
	}
}
