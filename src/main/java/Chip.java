//A chip on the playfield. It only holds the color string it is displayed with;
//an empty spot is a chip whose color is a space.
public class Chip {

    private String color;

    public Chip(String pColor){
        this.color = pColor;
    }

    //returns the color string of the chip.
    public String getColor() {
        return color;
    }
}
