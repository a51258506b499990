/*
 * Checks the board rules of Gamemanagement in process. Before each test, fill clears the board and
 * System.out is captured so printed warnings can be checked. Keyboard input comes from a Scanner
 * over one typed line. Boards are built either through setChip or by writing playfield cells
 * directly, and then the win and full checks are called.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

//The rules in process, on paths where no System.exit runs.
class GamemanagementTest {

    private final Gamemanagement gm = new Gamemanagement();
    private final String red = gm.ANSI_RED + "🔴" + gm.ANSI_RESET;
    private final String yellow = gm.ANSI_YELLOW + "🔴" + gm.ANSI_RESET;
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeEach
    void setUp() {
        gm.fill();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void tearDown() {
        System.setOut(out);
    }

    private void typed(String pLine) {
        // This scanner holds exactly one line of input.
        gm.sc = new Scanner(new ByteArrayInputStream((pLine + "\n").getBytes(StandardCharsets.UTF_8)));
    }

    private String color(int pRow, int pColumn) {
        return gm.getPlayfield()[pRow][pColumn].getColor();
    }

    /**
     * Six alternating chips fill the column, with red in the bottom row and yellow in the top row.
     */
    private void fillColumn(int pColumn) {
        for (int i = 0; i < 6; i++) {
            gm.setChip(new Chip(i % 2 == 0 ? red : yellow), pColumn);
        }
    }

    @Test
    void setChipStacksFromTheBottomRowUpward() {
        gm.setChip(new Chip(red), 3);
        gm.setChip(new Chip(yellow), 3);
        assertEquals(red, color(5, 3));
        assertEquals(yellow, color(4, 3));
        assertEquals(" ", color(3, 3));
        fillColumn(0);
        assertEquals(yellow, color(0, 0));
    }

    @Test
    void aFullColumnSendsTheComputerToAnotherColumn() {
        fillColumn(0);
        // Here player 1 is the computer. Its chip aimed at a full column must land in the bottom
        // row of exactly one other column, with no move line printed.
        gm.currentPlayer = 1;
        gm.setChip(new Chip(yellow), 0);
        int placed = 0;
        for (int j = 1; j < 7; j++) {
            if (color(5, j).equals(yellow)) {
                placed++;
            }
        }
        assertEquals(1, placed);
        assertFalse(printed.toString(StandardCharsets.UTF_8).contains("Computer's move:"));
    }

    @Test
    void aFullColumnAsksTheUserAgain() {
        fillColumn(0);
        gm.currentPlayer = 2;
        typed("2");
        gm.setChip(new Chip(red), 0);
        assertTrue(printed.toString(StandardCharsets.UTF_8).contains("⚠️The column you picked is full."));
        assertEquals(red, color(5, 1));
    }

    @Test
    void movePlayerPutsInputNIntoColumnNMinusOne() {
        // The board is not cleared inside this loop, but each n hits a different empty column, so
        // every chip lands in row 5.
        for (int n = 1; n <= 7; n++) {
            typed(String.valueOf(n));
            gm.movePlayer();
            assertEquals(red, color(5, n - 1));
        }
    }

    @Test
    void fourAcrossOrDownWinAndBrokenRunsDoNot() {
        //red, red, red, yellow, red, red, red in the bottom row: no four across
        for (int j = 0; j < 7; j++) {
            gm.playfield[5][j] = new Chip(j == 3 ? yellow : red);
        }
        assertFalse(gm.horizontal());
        gm.playfield[5][3] = new Chip(red);
        assertTrue(gm.horizontal());
        assertEquals(2, gm.winner);

        //yellow down a column with a space in between does not count
        gm.fill();
        // Row 2 is left empty, so the run stays at three until it is filled.
        for (int i : new int[] {5, 4, 3, 1}) {
            gm.playfield[i][6] = new Chip(yellow);
        }
        assertFalse(gm.vertical());
        gm.playfield[2][6] = new Chip(yellow);
        assertTrue(gm.vertical());
        assertEquals(1, gm.winner);

        gm.fill();
        // Runs in the top row count too. Yellow is expected to give winner 1 and red winner 2.
        for (int j = 2; j < 6; j++) {
            gm.playfield[0][j] = new Chip(yellow);
        }
        assertTrue(gm.horizontal());
        assertEquals(1, gm.winner);

        gm.fill();
        // Column 0 gets red in rows 0 to 3, which is a top-edge vertical run that no row check may
        // report.
        for (int i = 0; i < 4; i++) {
            gm.playfield[i][0] = new Chip(red);
        }
        assertFalse(gm.horizontal());
        assertTrue(gm.vertical());
        assertEquals(2, gm.winner);
    }

    @Test
    void aFullBoardWithoutFourIsFullAndHasNoRun() {
        //colors alternate across a row and change every two rows down a column
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                // Column 0 reads red, red, yellow, yellow, red, red from the top, and each row
                // alternates, so no run is longer than two.
                gm.playfield[i][j] = new Chip((j + i / 2) % 2 == 0 ? red : yellow);
            }
        }
        assertTrue(gm.isFull());
        assertFalse(gm.horizontal());
        assertFalse(gm.vertical());
        // One space cell is enough to make the board not full.
        gm.playfield[0][0] = new Chip(" ");
        assertFalse(gm.isFull());
    }
}
