package unnamed;

/**
 * Path strings computed once at class initialisation from a fixed external-storage root and
 * CommonUtils.subDirName. Changing storageRoot or subDirName later does not update appDir or any
 * path derived from it, and legacyImagePath lies outside appDir.
 */
public class StoragePaths {
    public static String storageRoot = "/storage/emulated/0/";
    public static String defaultRoot = storageRoot;
    public static String appDir = storageRoot+"coollang/"+ CommonUtils.subDirName +"/";
    public static String myImagePath = appDir+"MyImg.jpg";
    public static String legacyImagePath = storageRoot+"coollang/"+"MyImg.jpg";
    public static String dataDir = appDir+"/data/";
    public static String mainDataDir = appDir+"/maindata/";
    public static String mainDataListDir = appDir+"/maindatalist/";
    public static String newsDataListDir = appDir+"/newsdatalist/";
    public static String trailListDir = appDir+"traillist/";
    public static String updateDir = appDir+"update/";
}
