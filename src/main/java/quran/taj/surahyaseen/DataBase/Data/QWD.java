/*
 * Describes one row of the q_w_d table. Its columns are those of mp3_data followed by those of
 * ayat_quardinates, except row_id, so one row carries a word's text fields together with its box
 * size, position, page and ayat. Table and column names and the CREATE statement sit in constants
 * beside a mutable object with a getter and setter for each column. All fields except id are
 * Strings, matching the TEXT columns.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class QWD {

    public static final String TABLE_NAME_QWD = "q_w_d";


    /**
     * These values match the mp3_data and ayat_quardinates constants value for value, so one set
     * of names reads the matching columns from any of the three tables; there is no row_id column
     * here.
     */
    public static final String COLUMN1_ID = "id";
    public static final String COLUMN2_Optical_Id = "Optical_Id";
    public static final String COLUMN3_Word_By_Word = "WORDBYWORD";
    public static final String COLUMN4_Verse = "Verses";
    public static final String COLUMN5_Sorah = "soora";
    public static final String COLUMN6_Para = "paara";
    public static final String COLUMN7_width = "width";
    public static final String COLUMN8_height = "height";
    public static final String COLUMN9_x_axis = "x_axis";
    public static final String COLUMN10_y_axis = "y_axis";
    public static final String COLUMN11_box_no = "box_no";
    public static final String COLUMN12_page_id = "page_id";
    public static final String COLUMN13_ayat_id = "ayat_id";
    /**
     * item_id comes last here, while in ayat_quardinates it sits just after row_id, so code that
     * reads columns by position must use this table's order.
     */
    public static final String COLUMN14_item_id = "item_id";



    private int id;
    private String opticalId;
    private String wordByWord;
    private String verse;
    private String sorah;
    private String para;
    private String width;
    private String height;
    private String x_axis;
    private String y_axis;
    private String box_no;
    private String page_id;
    private String ayat_id;
    private String item_id;


    /**
     * There are fourteen columns in all, and this list must stay in step with the COLUMN constants
     * because the statement spells each name out. Sizes and coordinates are TEXT, so SQL
     * comparisons on them are textual; for example, "10" orders before "9".
     */
    public static final String CREATE_TABLE_QWD = "CREATE TABLE q_w_d(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "Optical_Id TEXT," +
            "WORDBYWORD TEXT," +
            "Verses TEXT," +
            "soora TEXT," +
            "paara TEXT,"+
            "width TEXT," +
            "height TEXT," +
            "x_axis TEXT," +
            "y_axis TEXT," +
            "box_no TEXT," +
            "page_id TEXT," +
            "ayat_id TEXT," +
            "item_id TEXT)";

    /**
     * Leaves id at 0 and every String field null until the setters fill them.
     */
    public QWD() {
    }

    /**
     * Takes all fourteen values in the order of the CREATE statement, ending with item_id, and
     * stores them without checks. Because thirteen arguments are Strings, two swapped arguments
     * still compile and end up in each other's fields.
     */
    public QWD(int id, String opticalId, String wordByWord, String verse, String sorah, String para, String width, String height, String x_axis, String y_axis, String box_no, String page_id, String ayat_id, String item_id) {
        this.id = id;
        this.opticalId = opticalId;
        this.wordByWord = wordByWord;
        this.verse = verse;
        this.sorah = sorah;
        this.para = para;
        this.width = width;
        this.height = height;
        this.x_axis = x_axis;
        this.y_axis = y_axis;
        this.box_no = box_no;
        this.page_id = page_id;
        this.ayat_id = ayat_id;
        this.item_id = item_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOpticalId() {
        return opticalId;
    }

    public void setOpticalId(String opticalId) {
        this.opticalId = opticalId;
    }

    public String getWordByWord() {
        return wordByWord;
    }

    public void setWordByWord(String wordByWord) {
        this.wordByWord = wordByWord;
    }

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public String getSorah() {
        return sorah;
    }

    public void setSorah(String sorah) {
        this.sorah = sorah;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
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

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getAyat_id() {
        return ayat_id;
    }

    public void setAyat_id(String ayat_id) {
        this.ayat_id = ayat_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }
}
