/*
 * Describes one row of the quran_ayat table, which holds an ayat number together with its surah,
 * para, manzil, sajda, surah_ayat, surah_rokou, para_quarter and page numbers. The table name,
 * column names and CREATE statement sit in constants. A mutable object carries one row, with a
 * getter and setter for each column. Every number except id is held as a String, matching the TEXT
 * columns.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class QuranAyatData {

    public static final String TABLE_NAME_AYAT = "quran_ayat";

    /**
     * Each constant repeats a name spelled out in CREATE_TABLE_AYAT, so a renamed column must
     * change in both places.
     */
    public static final String COLUMN1_ID = "id";
    public static final String COLUMN2_ayat_number = "ayat_number";
    public static final String COLUMN3_surah_number = "surah_number";
    public static final String COLUMN4_para_number = "para_number";
    public static final String COLUMN5_manzil_number = "manzil_number";
    public static final String COLUMN6_sajda_number = "sajda_number";
    public static final String COLUMN7_surah_ayat_number = "surah_ayat_number";
    public static final String COLUMN8_surah_rokou_number = "surah_rokou_number";
    public static final String COLUMN9_para_quarter_number = "para_quarter_number";
    public static final String COLUMN10_page_number = "page_number";



    private int id;
    /**
     * These fields hold numbers as text, and nothing here parses or validates them; converting one
     * with Integer.parseInt throws NumberFormatException for null, empty or non-digit strings.
     */
    private String ayat_number;
    private String surah_number;
    private String para_number;
    private String manzil_number;
    private String sajda_number;
    private String surah_ayat_number;
    private String surah_rokou_number;
    private String para_quarter_number;
    private String page_number;

    /**
     * Because the number columns are TEXT, SQL ordering and comparison on them are textual: a
     * page_number of "10" sorts before "9". A query that needs numeric order has to cast, for
     * example CAST(page_number AS INTEGER).
     */
    public static final String CREATE_TABLE_AYAT = "CREATE TABLE quran_ayat(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "ayat_number TEXT," +
            "surah_number TEXT," +
            "para_number TEXT," +
            "manzil_number TEXT," +
            "sajda_number TEXT," +
            "surah_ayat_number TEXT," +
            "surah_rokou_number TEXT," +
            "para_quarter_number TEXT," +
            "page_number TEXT)";

    /**
     * Leaves id at 0 and all number fields null.
     */
    public QuranAyatData() {
    }

    /**
     * Parameters follow the column order of the CREATE statement. All nine String arguments share
     * one type, so the compiler cannot catch two of them passed in swapped order.
     */
    public QuranAyatData(int id, String ayat_number, String surah_number, String para_number, String manzil_number, String sajda_number, String surah_ayat_number, String surah_rokou_number, String para_quarter_number, String page_number) {
        this.id = id;
        this.ayat_number = ayat_number;
        this.surah_number = surah_number;
        this.para_number = para_number;
        this.manzil_number = manzil_number;
        this.sajda_number = sajda_number;
        this.surah_ayat_number = surah_ayat_number;
        this.surah_rokou_number = surah_rokou_number;
        this.para_quarter_number = para_quarter_number;
        this.page_number = page_number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAyat_number() {
        return ayat_number;
    }

    public void setAyat_number(String ayat_number) {
        this.ayat_number = ayat_number;
    }

    public String getSurah_number() {
        return surah_number;
    }

    public void setSurah_number(String surah_number) {
        this.surah_number = surah_number;
    }

    public String getPara_number() {
        return para_number;
    }

    public void setPara_number(String para_number) {
        this.para_number = para_number;
    }

    public String getManzil_number() {
        return manzil_number;
    }

    public void setManzil_number(String manzil_number) {
        this.manzil_number = manzil_number;
    }

    public String getSajda_number() {
        return sajda_number;
    }

    public void setSajda_number(String sajda_number) {
        this.sajda_number = sajda_number;
    }

    public String getSurah_ayat_number() {
        return surah_ayat_number;
    }

    public void setSurah_ayat_number(String surah_ayat_number) {
        this.surah_ayat_number = surah_ayat_number;
    }

    public String getSurah_rokou_number() {
        return surah_rokou_number;
    }

    public void setSurah_rokou_number(String surah_rokou_number) {
        this.surah_rokou_number = surah_rokou_number;
    }

    public String getPara_quarter_number() {
        return para_quarter_number;
    }

    public void setPara_quarter_number(String para_quarter_number) {
        this.para_quarter_number = para_quarter_number;
    }

    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }
}
