/*
 * Holds one entry's int id, code, name, image reference, remote directory URL, local file path and
 * downloaded flag in a plain mutable object with a getter and setter for each field. Unlike the
 * table classes beside it, it defines no table or column names.
 */
package quran.taj.surahyaseen.DataBase.Data;

public class ItemsModel {
    private int qariId;

    private String qariCode;
    private String qariName;
    private String qariImage;
    private String fileDirectoryURL;
    private String fileLocalPath;
    /**
     * Set independently of fileLocalPath; nothing in this class keeps the flag and the path
     * consistent, so whoever changes one has to update the other.
     */
    private boolean isDownloaded;

    /**
     * This is the only constructor, so every field must be supplied when the object is built;
     * there is no empty state to fill in later with setters.
     */
    public ItemsModel(int qariId, String qariCode, String qariName, String qariImage, String fileDirectoryURL, String fileLocalPath, boolean isDownloaded) {
        this.qariId = qariId;
        this.qariCode = qariCode;
        this.qariName = qariName;
        this.qariImage = qariImage;
        this.fileDirectoryURL = fileDirectoryURL;
        this.fileLocalPath = fileLocalPath;
        this.isDownloaded = isDownloaded;
    }

    public int getQariId() {
        return qariId;
    }

    public void setQariId(int qariId) {
        this.qariId = qariId;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileDirectoryURL() {
        return fileDirectoryURL;
    }

    public void setFileDirectoryURL(String fileDirectoryURL) {
        this.fileDirectoryURL = fileDirectoryURL;
    }

    public String getQariCode() {
        return qariCode;
    }

    public void setQariCode(String qariCode) {
        this.qariCode = qariCode;
    }

    public String getQariName() {
        return qariName;
    }

    public void setQariName(String qariName) {
        this.qariName = qariName;
    }

    public String getQariImage() {
        return qariImage;
    }

    public void setQariImage(String qariImage) {
        this.qariImage = qariImage;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }
}
