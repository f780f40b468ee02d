/*
 * Describes one row of the ayat_quardinates table. It keeps the table and column names as string
 * constants beside the SQL statement that creates the table. A mutable object carries one row's
 * values, with a getter and setter for each column. Every value except id is held as a String,
 * matching the TEXT type the statement gives those columns.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class AyatQuardinates {

    public static final String TABLE_NAME_AYAT_QUARDINATES = "ayat_quardinates";

    /**
     * Each constant repeats a name spelled out literally in CREATE_TABLE_AYAT_QUARDINATES below,
     * so renaming a column means changing both places.
     */
    public static final String COLUMN1_ID = "id";
    public static final String COLUMN2_row_id = "row_id";
    public static final String COLUMN3_item_id = "item_id";
    public static final String COLUMN4_width = "width";
    public static final String COLUMN5_height = "height";
    public static final String COLUMN6_x_axis = "x_axis";
    public static final String COLUMN7_y_axis = "y_axis";
    public static final String COLUMN8_box_no = "box_no";
    public static final String COLUMN9_page_id = "page_id";
    public static final String COLUMN10_ayat_id = "ayat_id";


    /**
     * Holds whatever id is set or passed in; nothing here ties it to the key SQLite assigns, and
     * the no-argument constructor leaves it at 0.
     */
    private int id;
    private String row_id;
    private String item_id;
    private String width;
    private String height;
    private String x_axis;
    private String y_axis;
    private String box_no;
    private String page_id;
    private String ayat_id;

    /**
     * This is SQLite DDL, and the AUTOINCREMENT key means row ids are not reused after deletes.
     * Sizes and coordinates are TEXT, so SQL comparisons on them are textual, where "10" orders
     * before "9", and callers must parse them before doing arithmetic.
     */
    public static final String CREATE_TABLE_AYAT_QUARDINATES = "CREATE TABLE ayat_quardinates(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "row_id TEXT," +
            "item_id TEXT," +
            "width TEXT," +
            "height TEXT," +
            "x_axis TEXT," +
            "y_axis TEXT," +
            "box_no TEXT," +
            "page_id TEXT," +
            "ayat_id TEXT)";

    public AyatQuardinates() {
    }

    /**
     * Copies the arguments in without parsing or checking them, so null or non-numeric strings are
     * stored as given.
     */
    public AyatQuardinates(int id, String row_id, String item_id, String width, String height, String x_axis, String y_axis, String box_no, String page_id, String ayat_id) {
        this.id = id;
        this.row_id = row_id;
        this.item_id = item_id;
        this.width = width;
        this.height = height;
        this.x_axis = x_axis;
        this.y_axis = y_axis;
        this.box_no = box_no;
        this.page_id = page_id;
        this.ayat_id = ayat_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getX_axis() {
        return x_axis;
    }

    public void setX_axis(String x_axis) {
        this.x_axis = x_axis;
    }

    public String getY_axis() {
        return y_axis;
    }

    public void setY_axis(String y_axis) {
        this.y_axis = y_axis;
    }

    public String getBox_no() {
        return box_no;
    }

    public void setBox_no(String box_no) {
        this.box_no = box_no;
    }

    public String getPage_id() { return page_id; }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getAyat_id() {
        return ayat_id;
    }

    public void setAyat_id(String ayat_id) {
        this.ayat_id = ayat_id;
    }
}
