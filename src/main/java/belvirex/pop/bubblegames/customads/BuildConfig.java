package belvirex.pop.bubblegames.customads;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "belvirex.pop.bubblegames.customads";
  public static final String BUILD_TYPE = "debug";
}
