/*
 * Holds a page, box, surah and ayah number together as four Strings, all set by the only
 * constructor and changeable afterwards through setters.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class State {

    /**
     * No equals or hashCode is defined, so two State objects with the same four values are still
     * unequal under equals.
     */
    private String pageNo, boxNo, surahNo, ayahNo;

    public State(String pageNo, String boxNo, String surahNo, String ayahNo) {
        this.pageNo = pageNo;
        this.boxNo = boxNo;
        this.surahNo = surahNo;
        this.ayahNo = ayahNo;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getAyahNo() {
        return ayahNo;
    }

    public void setAyahNo(String ayahNo) {
        this.ayahNo = ayahNo;
    }

    public String getSurahNo() {
        return surahNo;
    }

    public void setSurahNo(String surahNo) {
        this.surahNo = surahNo;
    }
}
