package endless.nightmare.shrine.horror.scary.free.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "endless.nightmare.shrine.horror.scary.free.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.0";
  public static final int VERSION_CODE = 10;
  public static final boolean IS_DEBUG = false;
}
