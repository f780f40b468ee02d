/*
 * Holds app-wide preference keys, file names and download addresses as static fields. Several
 * addresses are built by joining earlier fields when the class is first initialised, so the order
 * of declarations matters. DownloadService reads the target file name from its intent under the
 * BOOOK_NAME key.
 */
package quran.taj.surahyaseen.constants;

public class Constants {


    public static String APP_NAME = "SurahYaseen";

    public static String FirstTimeOpened = "firstTimeOpened";


    public static String fileName = "surah_yaseen";
    public static String QMA_LINK = "https://www.app-host.example/taleem/QMA/";
    public static String QWD_LINK = "http://www.app-host.example/crm_api/web_api.php?get_QuranWordData=1&app_id=34";


    //book meta data
    public static String itemCode = "87";
    public static int totalPages = 16;



    /**
     * Java runs these static initialisers in textual order, so fileName must stay declared above;
     * the result ends with the folder surah_yaseen and a slash.
     */
    public static String bookFolderUrlZub = "https://www.app-host.example/crm_api/"+fileName+"/";
    public static String bookZipNameZub = fileName +".zip";

    public static String WBW_fileName = "wbw";
    public static String Qari_fileName = "qari_fileName";
    public static String Trans1_fileName = "trans1";

    /**
     * Computed once at class initialisation, so reassigning fileName or bookFolderUrlZub later
     * does not update it; this stays the folder address followed by surah_yaseen.zip.
     */
    public static String bookZipDownloadUrlZub = bookFolderUrlZub+bookZipNameZub;
    public static String WBWZipDownloadUrlZub = QMA_LINK+WBW_fileName+".zip";
    public static String Qari1ZipDownloadUrlZub = QMA_LINK+"q1.zip";
    public static String Trans1ZipDownloadUrlZub = QMA_LINK+Trans1_fileName+".zip";
    public static String bookUnzippedDirectoryPathZub = "bookUnzipDirectoryPath";
    public static String wbwAudioUnzippedDirectoryPathZub = "wbwAudioUnzipDirectoryPath";
    public static String qari1AudioUnzippedDirectoryPathZub = "qari1AudioUnzipDirectoryPath";
    public static String trans1AudioUnzippedDirectoryPathZub = "trans1AudioUnzipDirectoryPath";

    /**
     * itemCode is joined in at initialisation, so the query ends with itemid=87.
     */
    public static String bookAyatDataJsonLink = "http://www.app-host.example/taleem/draw/tajmualim_api.php?getTajQuranItemData=1&itemid="+itemCode;

    ///shared
    public static String wbwDownloadedZub = "wbwDownloaded";
    public static String bookDownloadedZub = "bookDownloaded";
    public static String isOnlineData = "isDataUseOnline";
    public static String bookTotalPagesZub = "bookTotalPages";
    public static String selectedLanguage = "selectedLanguage";


    public static String BOOOK_NAME = "bookName";
    public static String BOOOK_PAGE_NO = "bookPageNumber";
    public static String bookCurrentPage = "bookCurrentPage";
    public static String bookCurrentPara = "bookCurrentPara";
    public static String bookCurrentSurah = "bookCurrentSurah";
    public static String isFromMain = "fromMain";
    public static String isfullAyah = "isfullAyah";
    public static String selectedQari = "qariSelected";
    public static String qari1 = "q1";
    public static String qari2 = "q2";
    public static String AudioModeSelected = "trans";
    /**
     * The three content modes use the string codes 0, 1 and 2, not ints.
     */
    public static String onlyArabic = "0";
    public static String onlyTrans = "1";
    public static String bothArabicTrans = "2";

    //ads
    public static String ad_banner_id = "YOUR_AD_BANNER_ID";

}
