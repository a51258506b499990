public class Display {

    private Gamemanagement gm;

    final String ANSI_RED = "\u001B[31m";  //red
    final String ANSI_RESET = "\u001B[0m";  //reset

    /**
     * Set after the first invalid choice so that the recursive call only reads again without
     * reprinting the welcome menu. It is never reset to false.
     */
    public boolean wrongInput = false;

    public Display(Gamemanagement pGamemanagement){
        this.gm = pGamemanagement;
    }

    //Display starts the game by displaying a help menu with two options. The user can only choose 1 (start game) or 9 (leave game).
    //In case of any other input the user will be asked to input again.

    public void displayStart(){

        if(!wrongInput){
            System.out.println();
            System.out.println("Welcome to match 4! Your color is" + ANSI_RED + " red" + ANSI_RESET +".");
            System.out.println();
            System.out.println("Start game: [1]");
            System.out.println("Leave game: [9]");
        }

        //the user is able to input 1 or 9
        int inputStart = gm.readInput();

        // With 1 and the computer starting, nothing is printed here. process announces the
        // computer and shows the board after its first move.
        if(inputStart == 1){
            //first time opening the game, if the player starts. If the computer starts the moves are displayed on the field.
            if(gm.startplayer == 2) {
                System.out.println("You begin.");
                displayPlayfield();
            }
        }else if(inputStart == 9){
            //The game will only start once 1 is the input.
            System.out.println("You have ended the game.");
            System.exit(0);
        }
        //no other numbers than 1 and 9 are accepted.
        //after that, the user is referred back to the start options menu.
        else{
            wrongInput = true;
            System.out.println("⚠️You have to enter [1] or [9]");
            // Each invalid number or word recurses one level deeper.
            displayStart();
        }
    }

    //displays the chip colors and updates them after every move.
    public void displayPlayfield(){

        System.out.println();
        // Rows print from index 0 down to 5, so row 5 is the bottom, where setChip places chips
        // first. Each cell shows its chip's color string, which is a space when empty.
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[0][0].getColor(),gm.getPlayfield()[0][1].getColor(),gm.getPlayfield()[0][2].getColor(),gm.getPlayfield()[0][3].getColor(),gm.getPlayfield()[0][4].getColor(),gm.getPlayfield()[0][5].getColor(),gm.getPlayfield()[0][6].getColor());
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[1][0].getColor(),gm.getPlayfield()[1][1].getColor(),gm.getPlayfield()[1][2].getColor(),gm.getPlayfield()[1][3].getColor(),gm.getPlayfield()[1][4].getColor(),gm.getPlayfield()[1][5].getColor(),gm.getPlayfield()[1][6].getColor());
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[2][0].getColor(),gm.getPlayfield()[2][1].getColor(),gm.getPlayfield()[2][2].getColor(),gm.getPlayfield()[2][3].getColor(),gm.getPlayfield()[2][4].getColor(),gm.getPlayfield()[2][5].getColor(),gm.getPlayfield()[2][6].getColor());
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[3][0].getColor(),gm.getPlayfield()[3][1].getColor(),gm.getPlayfield()[3][2].getColor(),gm.getPlayfield()[3][3].getColor(),gm.getPlayfield()[3][4].getColor(),gm.getPlayfield()[3][5].getColor(),gm.getPlayfield()[3][6].getColor());
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[4][0].getColor(),gm.getPlayfield()[4][1].getColor(),gm.getPlayfield()[4][2].getColor(),gm.getPlayfield()[4][3].getColor(),gm.getPlayfield()[4][4].getColor(),gm.getPlayfield()[4][5].getColor(),gm.getPlayfield()[4][6].getColor());
        System.out.printf("[%s] [%s] [%s] [%s] [%s] [%s] [%s] %n", gm.getPlayfield()[5][0].getColor(),gm.getPlayfield()[5][1].getColor(),gm.getPlayfield()[5][2].getColor(),gm.getPlayfield()[5][3].getColor(),gm.getPlayfield()[5][4].getColor(),gm.getPlayfield()[5][5].getColor(),gm.getPlayfield()[5][6].getColor());
        System.out.println();
    }

}
