/*
 * Describes one row of the mp3_data table. It pairs the table and column names and the CREATE
 * statement with a mutable object that carries one row's values. The id is an int and the other
 * five columns are Strings, matching the TEXT columns in the statement.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class Mp3Data {


    public static final String TABLE_NAME_MP3_DATA = "mp3_data";

    /**
     * Constant names and their values differ in spelling, so SQL must use the value, such as
     * WORDBYWORD or soora; SQLite matches column names without regard to case.
     */
    public static final String COLUMN1_ID = "id";
    public static final String COLUMN2_Optical_Id = "Optical_Id";
    public static final String COLUMN3_Word_By_Word = "WORDBYWORD";
    public static final String COLUMN4_Verse = "Verses";
    public static final String COLUMN5_Sorah = "soora";
    public static final String COLUMN6_Para = "paara";



    private int id;
    private String opticalId;
    private String wordByWord;
    private String verse;
    private String sorah;
    private String para;

    /**
     * Every column but id is TEXT, so numeric-looking values such as soora and paara compare as
     * text in SQL.
     */
    public static final String CREATE_TABLE_MP3_DATA = "CREATE TABLE mp3_data(" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "Optical_Id TEXT," +
            "WORDBYWORD TEXT," +
            "Verses TEXT," +
            "soora TEXT," +
            "paara TEXT)";

    public Mp3Data() {
    }

    /**
     * Arguments follow the column order of CREATE_TABLE_MP3_DATA and are stored without checks.
     */
    public Mp3Data(int id, String opticalId, String wordByWord, String verse, String sorah, String para) {
        this.id = id;
        this.opticalId = opticalId;
        this.wordByWord = wordByWord;
        this.verse = verse;
        this.sorah = sorah;
        this.para = para;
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
}
