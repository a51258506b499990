import java.util.Scanner;

/**
 * Console four-in-a-row between the user (red chips, player 2) and a computer that picks random
 * columns (yellow chips, player 1). Only horizontal and vertical runs count as wins. Every ending
 * goes through System.exit.
 */
public class Gamemanagement{

    //array contains the game field which is used throughout the whole game.
    public Chip[][] playfield = new Chip[6][7];
    //decides who starts the game. Player = 2, computer = 1
    public int startplayer = 0;
    //is used to find out if the player or computer currently makes a move.
    public int currentPlayer = 0;
    //boolean set when the computer picked a full column.
    //It is used to adjust output accordingly.
    public boolean wrongInput;
    //int value for winner. 0 == there is no winner, computer's been 1 and player 2.
    public int winner = 0;
    //one Scanner reads all input, so numbers typed ahead on one line or piped in are not lost between two reads.
    public Scanner sc = new Scanner(System.in);

    //constants filled with escape sequence codes to define color.
    final String ANSI_RED = "\u001B[31m";  //red
    /**
     * The win checks compare cells to these exact concatenated strings, so the chip strings built
     * in moveComputer and movePlayer must stay identical to them.
     */
    final String ANSI_YELLOW = "\u001B[33m";
    final String ANSI_RESET = "\u001B[0m";  //reset

    public static void main(String[] args) {

        //creates a gamemanagement object gm and a Display object d with gm as parameter.
        Gamemanagement gm = new Gamemanagement();
        Display d = new Display(gm);

        //fills the playfield and decides who plays first.
        gm.fill();
        // fill must run before anything reads the playfield. Until then every cell is null and
        // getColor would throw.
        gm.startplayer();

        //the first thing done here is Display.java's display start method.
        d.displayStart();

        //first move depending on the player who begins.
        gm.process(d);

        //terminate the game all-together.
        gm.leave();
    }

    //returns the playfield.
    public Chip[][] getPlayfield() {
        return playfield;
    }

    //reads the next number the user typed. A word that is no number is skipped and read as 0, which no choice accepts.
    public int readInput(){
        if(sc.hasNextInt()){
            return sc.nextInt();
        }
        sc.next();
        return 0;
    }

    //fills the array with chip objects which have the color of an empty spot.
    public Chip[][] fill(){

        for (int i = 0; i < playfield.length ; i++) {
            for (int j = 0; j < playfield[i].length; j++) {
                playfield[i][j] = new Chip(" ");
            }
        }

        //returns the array used for the game.
        return playfield;
    }

    //A random number (1 or 2) is generated => Computer or player starts.
    public String startplayer(){

        // Math.random() is in [0,1), so the product lies in [1,3) and truncates to 1 or 2 with
        // equal chance.
        int random = (int)(Math.random() * 2 + 1);

        if(random == 1){
            startplayer = 1;
            return "Computer";
        }
        else{
            startplayer = 2;
            return "Spieler";
        }
    }

    /**
     * Each loop round makes two moves and checks after each one. winner() exits on a win or a full
     * board, so the isFull test only decides whether another round begins.
     */
    public void process(Display d){

        //first move by computer and displays who begins
        if(startplayer == 1) {
            System.out.println("The computer starts.");
            // A single chip cannot complete four in a row, so no winner check follows the opening
            // move.
            moveComputer();
            d.displayPlayfield();

            //computer always moves after player if before also computer has done so.
            //After every move the winner is calculated to see if someone won the game
            while (!isFull()) {
                movePlayer();
                d.displayPlayfield();
                winner();
                moveComputer();
                d.displayPlayfield();
                winner();
            }
            //player begins with computer following always after player:
        }else if(startplayer == 2){
            movePlayer();
            d.displayPlayfield();

            while(!isFull()){
                moveComputer();
                d.displayPlayfield();
                winner();
                movePlayer();
                d.displayPlayfield();
                winner();
            }
        }
    }

    //generates random number between 0 and 6 and then sets a chip with this random value as column value
    public void moveComputer(){

        //the computer is the current player
        currentPlayer = 1;

        //Displays the message below only if the previous try wasn't in a full column
        if(!wrongInput){
            System.out.println("Computer's move:");
        }

        //random number between 0 and 6 as column value for the chip:
        int max = 6;
        int min = 0;
        int range = max - min + 1;
        // range is 7, so Math.random() * 7 lies in [0,7) and truncates to a column index from 0 to
        // 6.
        int random = (int)(Math.random() * range) + min;

        // If the column is full, setChip calls moveComputer again with a new random column.
        // wrongInput then hides the repeated "Computer's move:" line.
        setChip(new Chip(ANSI_YELLOW + "🔴" + ANSI_RESET), random);
    }

    //calls the setChip method with new chip object which gets set in the column chosen (input 1-7), 9 ends the game
    public void movePlayer(){

        //the player is the current player
        currentPlayer = 2;
        System.out.println("Your move. Choose a column: [1]-[7]");
        // Input 1 to 7 maps to column index 0 to 6 and 9 quits. Any other number or word reprints the
        // prompt through recursion.
        int input = readInput();
        if (input == 1) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 0);
        } else if (input == 2) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 1);
        } else if (input == 3) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 2);
        } else if (input == 4) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 3);
        } else if (input == 5) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 4);
        } else if (input == 6) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 5);
        } else if (input == 7) {
            setChip(new Chip(ANSI_RED + "🔴" + ANSI_RESET), 6);
        } else if (input == 9) {
            System.out.println("You have ended the game.");
            System.exit(0);
        } else {
            System.out.println("⚠️You have to choose a column between 1 and 7 ");
            movePlayer();
        }
    }

    //searches the column from bottom to top until a free line is found in the array
    //sets the chip in this free line if possible. If the column is full the player / computer is asked to choose a different column
    public void setChip(Chip pChip, int pColumn){

        // Cleared before every placement, so only a retry caused by a full column suppresses the
        // computer's heading.
        wrongInput = false;
        int freeLine = 0;

        //for-loop which lets the free line be found from bottom to top (the top line is the default)
        for(int i = playfield.length - 1; i > 0; i--){
            if(playfield[i][pColumn].getColor().equals(" ")) {
                freeLine = i;
                break;
            }
        }

        //if-statements which check if there is a free place avoiding objects to be set"on top of" one another.
        if(playfield[freeLine][pColumn].getColor().equals(" ")){
            playfield[freeLine][pColumn] = pChip;
        }else{
            // The retry goes back to whoever set currentPlayer before calling. It leaves
            // currentPlayer unchanged, so the second check does not also fire.
            if(currentPlayer == 1){
                wrongInput = true;
                moveComputer();
            }
            if(currentPlayer == 2){
                System.out.println("⚠️The column you picked is full.");
                movePlayer();
            }
        }
    }

    //boolean that checks if the whole playfield is full
    //returns true if it is full and false if not
    public boolean isFull(){

        boolean full = true;
        // The labeled break leaves both loops at the first empty cell.
        loop:
        for (Chip[] chips : playfield) {
            for (Chip chip : chips) {
                if (chip.getColor().equals(" ")) {
                    full = false;
                    break loop;
                }
            }
        }
        return full;
    }

    //This method runs after every move.
    //It checks the playfield for 4 in a row (horizontally or vertically) and who made them
    //If there has been a four in a row, the game ends and the winner gets defined.
    //If the game doesn't have a winner and the playfield is full the game will also be terminated.

    public void winner(){
        // horizontal runs first and returns on its first run, so if both directions hold a run,
        // winner comes from the horizontal one. Both methods set winner before it is read here.
        if (horizontal() || vertical()) {
            //computer has won 1 and player 2:
            if(winner == 1){
                System.out.println("The computer has won the game :(");
                System.exit(0);
            }else if(winner == 2){
                System.out.println("Congratulations. You have won the game :)");
                System.exit(0);
            }
            //if the playfield is full but there is no winner the game stops.
        }else if(isFull()){
            System.out.println("The game is over. There is no winner.");
            System.exit(0);
        }
    }

    //checks the playfield for four in a row horizontally
    //Once the color in the playfield changes the calculation starts with 1 and increases by 1 until it is ended again by either another color or free space.
    //If the value 4 is reached the game knows how to end about on who won.
    public boolean horizontal(){

        boolean horizontalRow = false;

        for (int i = 0; i < 6 ; i++) {

            //resets both counters every time a new line is checked
            int counterRed = 0;
            int counterYellow = 0;

            for (int j = 0; j < 7; j++) {

                // Counts consecutive same-colored cells. The other color resets the opposing
                // counter, and an empty cell resets both. For example, red, red, yellow, red
                // leaves counterRed at 1. The method returns as soon as either count reaches 4.
                switch (playfield[i][j].getColor()) {
                    case ANSI_RED + "🔴" + ANSI_RESET -> {
                        counterYellow = 0;
                        counterRed++;
                    }
                    case ANSI_YELLOW + "🔴" + ANSI_RESET -> {
                        counterRed = 0;
                        counterYellow++;
                    }
                    //case space means that the counters have to be reseted.
                    case " " -> {
                        counterRed = 0;
                        counterYellow = 0;
                    }
                }

                if (counterYellow == 4) {
                    winner = 1;
                    horizontalRow = true;
                    //yellow = computer wins
                    return horizontalRow;
                }

                if (counterRed == 4) {
                    winner = 2;
                    horizontalRow = true;
                    //red = player wins
                    return horizontalRow;
                }
            }

        }
        return horizontalRow;
    }

    //inverts the for-loops to check the playfield for four in a row vertically
    public boolean vertical(){

        boolean verticalRow = false;

        for (int i = 0; i < 7 ; i++) {

            //resets both counters every time a new column is checked
            int counterRed = 0;
            int counterYellow = 0;

            for (int j = 0; j < 6; j++) {

                // Indices are swapped compared with horizontal: i is the column and j walks the
                // rows from top to bottom.
                switch (playfield[j][i].getColor()) {
                    case ANSI_RED + "🔴" + ANSI_RESET -> {
                        counterYellow = 0;
                        counterRed++;
                    }
                    case ANSI_YELLOW + "🔴" + ANSI_RESET -> {
                        counterRed = 0;
                        counterYellow++;
                    }
                    //case space means that the counters have to be reseted.
                    case " " -> {
                        counterRed = 0;
                        counterYellow = 0;
                    }
                }

                if (counterYellow == 4) {
                    winner = 1;
                    verticalRow = true;
                    //yellow = computer wins
                    return verticalRow;
                }

                if (counterRed == 4) {
                    winner = 2;
                    verticalRow = true;
                    //red = player wins
                    return verticalRow;
                }
            }

        }
        return verticalRow;
    }

    //This method is used to terminate the game all-together.
    //If the user chooses 9 the game is left.
    public void leave() {
        // Reads one more integer. Only 9 prints a message and exits; any other value returns.
        int input = readInput();
        if (input == 9) {
            System.out.println("You have ended the game.");
            System.exit(0);
        }
    }
}
