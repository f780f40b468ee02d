/*
 * Immutable row value: three fields set once in the constructor and read through getters, with no
 * setters.
 */
package quran.taj.surahyaseen.DataBase.Data;

/**
 * One list row: its number and its English and Arabic titles.
 */
public class QuranData {

    /**
     * Row number shown in the list next to the two titles.
     */
    private int indexNumber;
    private String englishTitle;
    private String arabicTitle;

    public QuranData(int indexNumber, String englishTitle, String arabicTitle) {
        this.indexNumber = indexNumber;
        this.englishTitle = englishTitle;
        this.arabicTitle = arabicTitle;
    }

    public int getIndexNumber() {
        return indexNumber;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getArabicTitle() {
        return arabicTitle;
    }
}
