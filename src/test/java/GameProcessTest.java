/*
 * Runs the built game in a child JVM and drives it through its console. start launches it, and
 * waitFor reads its merged output byte by byte into the shared buffer until a given prompt line
 * appears. type sends one answer line. text only holds what waitFor or a final drain has already
 * read, and each test must call start first.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

//Starts the built game as its own process and types one line at each prompt, as a person does.
class GameProcessTest {

    /**
     * This prompt comes before every user move, and the play loop in the first test uses it to
     * tell whether the game still waits for input.
     */
    private static final String MOVE_PROMPT = "Your move. Choose a column: [1]-[7]";

    private Process process;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private void start() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The main classes must already be compiled under target/classes. Merging stderr into
        // stdout lets waitFor see error text, and the child cannot block on an unread error pipe.
        process = new ProcessBuilder(java, "-cp", "target/classes", "Gamemanagement")
                .redirectErrorStream(true).start();
    }

    private String text() {
        return output.toString(StandardCharsets.UTF_8);
    }

    //reads the output until a line ends with pPrompt (true) or the process has ended (false)
    private boolean waitFor(String pPrompt) throws Exception {
        InputStream in = process.getInputStream();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            output.write(b);
            line.write(b);
            if (b == '\n') {
                // A prompt matches only as the end of a whole line ending in the platform
                // separator, so text printed without a line end never matches.
                if (line.toString(StandardCharsets.UTF_8).endsWith(pPrompt + System.lineSeparator())) {
                    return true;
                }
                line.reset();
            }
        }
        return false;
    }

    private void type(String pLine) throws Exception {
        OutputStream out = process.getOutputStream();
        out.write((pLine + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void aWholeGameEndsWithOneOfItsEndings() throws Exception {
        start();
        assertTrue(waitFor("Leave game: [9]"));
        type("1");
        assertTrue(waitFor(MOVE_PROMPT));
        type("8");
        assertTrue(waitFor(MOVE_PROMPT));
        assertTrue(text().contains("You have to choose a column between 1 and 7"));
        type("abc");
        assertTrue(waitFor(MOVE_PROMPT));
        // Plays columns 1, 2, …, 7, 1, … until the output ends without another move prompt, that
        // is, until the game has finished.
        int move = 0;
        do {
            type(String.valueOf(move % 7 + 1));
            move++;
        } while (waitFor(MOVE_PROMPT));
        assertEquals(0, process.waitFor());
        assertTrue(text().contains("Welcome to match 4!"));
        String end = text().stripTrailing();
        assertTrue(end.endsWith("Congratulations. You have won the game :)")
                || end.endsWith("The computer has won the game :(")
                || end.endsWith("The game is over. There is no winner."), end);
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void anInvalidStartNumberAsksAgainAndNineLeaves() throws Exception {
        start();
        assertTrue(waitFor("Leave game: [9]"));
        type("5");
        assertTrue(waitFor("You have to enter [1] or [9]"));
        type("abc");
        assertTrue(waitFor("You have to enter [1] or [9]"));
        type("9");
        // Reads to end of stream so the closing message is in the buffer before it is checked.
        output.write(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        String all = text();
        // First and last index are equal only if the start menu was printed once, so wrong answers
        // ask again without reprinting the menu.
        assertEquals(all.indexOf("Start game: [1]"), all.lastIndexOf("Start game: [1]"));
        assertTrue(all.stripTrailing().endsWith("You have ended the game."), all);
    }
}
