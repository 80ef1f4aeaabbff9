/*
 * Exercises the BeeFreeQ plug-in end to end through the Console server, acting as the operator
 * Steve by sending it console lines and then checking the printed text, the question files and the
 * config under plugins/BeeFreeQ. Before each test the plugins folder is wiped and the plug-in is
 * loaded anew, so every test begins from the first-start state the first test asserts: three
 * sample questions and counter 3. run resets the shared output buffer, so each string it returns
 * holds only what its own lines printed. The quiz tests share setUpQuiz, which sets the start, end
 * and fail places and a two-question quiz.
 */
package me.dorsato.beefreeq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.Console;

class BeefreeqTest {
    /**
     * One buffer for every Console built here and for Alex's stream, so all printed text lands in
     * it.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void startServer() throws Exception {
        // Files.walk yields a folder before its contents; reverse order deletes the files first,
        // as File.delete fails on a folder that is not empty.
        Path plugins = Paths.get("plugins");
        if (Files.exists(plugins)) {
            Files.walk(plugins).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        console = load();
    }

    private Console load() throws Exception {
        // A new Console brings a new plug-in instance and a new Steve at 0 64 0, writing to the
        // same buffer; calling this mid-test acts as a server restart against the files already on
        // disk.
        Console loaded = new Console(out);
        loaded.load();
        return loaded;
    }

    private String run(String... lines) throws IOException {
        // Reset first so earlier output never leaks into the result; Console.line treats a leading
        // slash as a command, "move X Y Z" as a move and anything else as chat.
        out.reset();
        for (String line : lines) {
            console.line(line);
        }
        return out.toString("UTF-8");
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("plugins/BeeFreeQ", file)), "UTF-8");
    }

    @Test
    void firstStartSeedsSampleQuestionsAndRestartKeepsThem() throws Exception {
        assertTrue(read("config.yml").contains("counter: 3"));
        assertEquals("question=Who is the Admin?\nanswer=Trollbob;Fisherman;Failor1337\n", read("questions/3.bfq"));
        // After question 1 is removed and the server restarts, the test expects 1.bfq to remain
        // but start with "old", and the counter to stay 3, so a restart neither reseeds nor rolls
        // back the counter.
        run("/bfq remove 1");
        console = load();
        assertTrue(read("questions/1.bfq").startsWith("old"));
        assertEquals(3, console.plugin.getConfig().getInt("counter"));
    }

    @Test
    void helpShowsTheHelpAndSettingsPages() throws Exception {
        assertTrue(run("/bfq help").contains("Displays this helppage"));
        for (String line : new String[] {"/bfq set", "/bfq set help"}) {
            String shown = run(line);
            assertTrue(shown.contains("Shows this settings-helppage"), line);
            assertFalse(shown.contains("invalid"), line);
        }
    }

    @Test
    void addqWritesTheQuestionUnderTheNextId() throws Exception {
        run("/bfq addq Is it allowed?");
        // With counter 3 after seeding, the new question takes id 4 and the counter moves to 4.
        assertEquals("question=Is it allowed?\n", read("questions/4.bfq"));
        assertEquals(4, console.plugin.getConfig().getInt("counter"));
    }

    @Test
    void addaJoinsAnswersOnOneLineOfAnExistingQuestion() throws Exception {
        run("/bfq addq Is it allowed?", "/bfq adda 4 Yes", "/bfq adda 4 No");
        // Each added answer keeps the space that follows its id, and answers are joined by ';',
        // giving " Yes; No"; an id with no file is refused.
        assertEquals("question=Is it allowed?\nanswer= Yes; No\n", read("questions/4.bfq"));
        assertTrue(run("/bfq adda 9 Yes").contains("There is no question with this ID!"));
    }

    @Test
    void trueStoresOnlyAnAnswerOfTheQuestion() throws Exception {
        run("/bfq addq Is it allowed?", "/bfq adda 4 Yes", "/bfq adda 4 No");
        // Maybe is not among question 4's answers, so it is refused and answers.ID.4 stays unset.
        assertTrue(run("/bfq true 4 Maybe").contains("There is no matching answer for question with the ID 4"));
        assertNull(console.plugin.getConfig().getString("answers.ID.4"));
        run("/bfq true 4 Yes");
        assertEquals("Yes", console.plugin.getConfig().getString("answers.ID.4"));
    }

    @Test
    void infoShowsAnswersAndTheTrueAnswerOrItsHint() throws Exception {
        String info = run("/bfq info 1");
        assertTrue(info.contains("Question: §eDo you like this server?"));
        assertTrue(info.contains("\n1.) Yes\n2.) No"));
        assertTrue(info.contains("No true answer! /bfq true 1 <answer>"));
        run("/bfq true 1 Yes");
        assertTrue(run("/bfq info 1").contains("True answer is: §eYes"));
    }

    @Test
    void listMarksQuestionsWithAnswersYellowAndWithoutRed() throws Exception {
        run("/bfq addq Is it allowed?");
        String list = run("/bfq list");
        // §e and §c are how ChatColor YELLOW and RED print: question 1 has answers, the new
        // question 4 has none.
        assertTrue(list.contains("(1) §eDo you like this server?"));
        assertTrue(list.contains("(4) §cIs it allowed?"));
    }

    @Test
    void removeHidesTheQuestionAndKeepsItsId() throws Exception {
        // Removal hides question 2 from list and info, yet the next addq takes id 4 rather than 2.
        run("/bfq remove 2");
        assertFalse(run("/bfq list").contains("(2)"));
        assertTrue(run("/bfq info 2").contains("There is no question with that ID!"));
        run("/bfq addq Is it allowed?");
        assertTrue(read("questions/4.bfq").startsWith("question=Is it allowed?"));
    }

    @Test
    void setRecordsWhereSteveStandsAndTheAmount() throws Exception {
        JavaPlugin plugin = console.plugin;
        // Each set reads Steve's current place, so a move precedes it: start 1 2 3, end 4 5 6,
        // fail 7 8 9; the asserts check one coordinate of each.
        run("move 1 2 3", "/bfq set startloc", "move 4 5 6", "/bfq set endloc", "move 7 8 9", "/bfq set failloc");
        assertEquals(3.0, plugin.getConfig().getDouble("settings.startloc.z"));
        assertEquals(5.0, plugin.getConfig().getDouble("settings.endloc.y"));
        assertEquals(7.0, plugin.getConfig().getDouble("settings.failloc.x"));
        run("/bfq set questions 2");
        assertTrue(run("/bfq set questions").contains("/bfq set questions <amount>"));
        assertEquals(2, plugin.getConfig().getInt("settings.questions"));
    }

    @Test
    void tutorialGivesTheBook() throws Exception {
        assertTrue(run("/bfq tutorial").contains("Steve receives WRITTEN_BOOK \"Tutorial BFQ\" by quizauthor, 11 pages"));
    }

    /** Leaves question 1 as the only one with answers, with Yes as its true answer. */
    private void setUpQuiz() throws Exception {
        // Each place is taken where the preceding move leaves Steve, and the last move puts him
        // back at 0 64 0, away from all three.
        run("/bfq remove 2", "/bfq remove 3", "/bfq true 1 Yes", "/bfq set questions 2",
                "move 1 64 1", "/bfq set startloc", "move 2 64 2", "/bfq set endloc",
                "move 3 64 3", "/bfq set failloc", "move 0 64 0");
    }

    @Test
    void startTakesSteveToTheStartAndAsksAQuestion() throws Exception {
        setUpQuiz();
        String start = run("/bfq start");
        // Starting teleports Steve to startloc 1 64 1 and shows progress against the quiz length
        // of 2.
        assertTrue(start.contains("Steve stands at world 1.0 64.0 1.0"));
        assertTrue(start.contains("Your progress: 0 / 2"));
        assertTrue(start.contains("Do you like this server?"));
        assertTrue(run("/bfq start").contains("You are already in the quiz!"));
        // With question 1 removed, no question has answers left, so start is refused; outside the
        // quiz, chat passes through.
        run("/bfq stop", "/bfq remove 1");
        assertTrue(run("/bfq start").contains("There is no question with answers!"));
        assertTrue(run("hello").contains("<Steve> hello"));
    }

    @Test
    void answersCountUntilTheEndOrFailOnAWrongOne() throws Exception {
        setUpQuiz();
        run("/bfq start");
        assertTrue(run("/bfq answer Yes").contains("Your progress: 1 / 2"));
        // Lower-case "yes" is expected to count, so answers match ignoring case; the second
        // correct answer completes 2 of 2 and sends Steve to endloc 2 64 2.
        String end = run("/bfq answer yes");
        assertTrue(end.contains("You finished the quiz!"));
        assertTrue(end.contains("Steve stands at world 2.0 64.0 2.0"));
        run("/bfq start");
        // A wrong answer sends Steve to failloc 3 64 3 and ends his quiz, so a further answer is
        // refused.
        String wrong = run("/bfq answer No");
        assertTrue(wrong.contains("Steve stands at world 3.0 64.0 3.0"));
        assertTrue(wrong.contains("Your previous answer was wrong!!"));
        assertTrue(run("/bfq answer Yes").contains("You aren't in the quiz!"));
    }

    @Test
    void stopTakesSteveOutToTheFailPlace() throws Exception {
        setUpQuiz();
        assertTrue(run("/bfq stop").contains("You aren't in the quiz!"));
        run("/bfq start");
        assertTrue(run("/bfq stop").contains("Steve stands at world 3.0 64.0 3.0"));
        assertTrue(run("/bfq stop").contains("You aren't in the quiz!"));
    }

    @Test
    void listenerHoldsSteveAndHisChatOnlyInTheQuiz() throws Exception {
        setUpQuiz();
        run("/bfq start");
        // Console prints "stays" when the move event is cancelled or Steve's location changed
        // during it; here he remains at the start place.
        assertTrue(run("move 5 64 5").contains("Steve stays at world 1.0 64.0 1.0"));
        assertFalse(run("hello").contains("<Steve> hello"));
        run("/bfq stop");
        assertTrue(run("move 5 64 5").contains("Steve stands at world 5.0 64.0 5.0"));
        assertTrue(run("hello").contains("<Steve> hello"));
    }

    @Test
    void badInputAndMissingPermissionsAreRefused() throws Exception {
        assertTrue(run("/bfq").contains("This command is invalid! /bfq help"));
        assertTrue(run("/bfq nosuch").contains("This command is invalid! /bfq help"));
        out.reset();
        // Alex is not an operator, so the Player permission check fails for him; his stream writes
        // into the same buffer.
        Player alex = new Player("Alex", false, new Location(new World("world"), 0, 64, 0), new PrintStream(out, true, "UTF-8"));
        console.plugin.onCommand(alex, new Command(), "bfq", new String[] {"addq", "Hi"});
        console.plugin.onCommand(alex, new Command(), "bfq", new String[] {"true", "1", "Yes"});
        String refused = out.toString("UTF-8");
        assertTrue(refused.contains("You don't have the permission to add questions!"));
        assertTrue(refused.contains("You don't have the permission to set the correct answer!!"));
        assertEquals(3, console.plugin.getConfig().getInt("counter"));
        out.reset();
        // A lambda sender is not a Player; onCommand is expected to return true and tell it that
        // only players may use /bfq.
        assertTrue(console.plugin.onCommand(message -> alex.sendMessage(message), new Command(), "bfq", new String[] {"list"}));
        assertTrue(out.toString("UTF-8").contains("Only players can use /bfq!"));
    }

    @Test
    void trueWorksForTwoDigitIdsAndNeedsAnAnswer() throws Exception {
        run("/bfq addq Is it allowed?");
        assertTrue(run("/bfq true 4 Yes").contains("The question with the ID 4 has no answers or doesn't exist!"));
        assertTrue(run("/bfq true 1").contains("This command is invalid! /bfq help"));
        // Six more questions bring the ids up to 10, so true is checked with a two-digit id.
        run("/bfq addq Q5", "/bfq addq Q6", "/bfq addq Q7", "/bfq addq Q8", "/bfq addq Q9", "/bfq addq Q10");
        run("/bfq adda 10 Yes", "/bfq true 10 Yes");
        assertEquals("Yes", console.plugin.getConfig().getString("answers.ID.10"));
    }

    @Test
    void getAnswersReturnsTheAnswers() {
        assertEquals(Arrays.asList("Yes", "No"), ((Beefreeq) console.plugin).getFilec().getAnswers("1"));
    }
}
