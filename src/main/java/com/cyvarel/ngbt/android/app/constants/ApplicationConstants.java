/*
 * Holds shared string and number constants: preference file names and keys, extra keys, a database
 * file name, directory names and size limits for photos and attachments. Being interface fields,
 * each one is implicitly public, static and final, so callers read them as
 * ApplicationConstants.NAME.
 */
package com.cyvarel.ngbt.android.app.constants;

public interface ApplicationConstants {

    String LOG_TAG = "VHP_LOG";

    String APP_PREFERENCES = "APP_PREFERENCES";
    String VERSION_PREFERENCES = "VERSION_PREFERENCES";

    String IS_IN_REGISTRATION = "IS_IN_REGISTRATION";
    String IS_IN_SETTINGS = "IS_IN_SETTINGS";
    String IS_FITBIT_SUCCESSFULLY_LINKED = "IS_FITBIT_SUCCESSFULLY_LINKED";
    String FITBIT_LINK_ERROR = "error#";
    String FITBIT_LINK_SUCCESS = "success";

    String APP_SCHEME = "myendobari";

    String FERTILLIGENCE = "fertilligence";
    String MODULIFE = "modulife";
    String HEALTHIERWEIGHT = "hwuk";
    String OPTIFAST = "optifast";
    String NEUROPEAKPRO = "neuropeak";
    String UNCRAVERX = "uncraverx";
    String CHAISE = "chaise";
    String MEDTRONIC = "goFurtherHealth";
    String GBG = "gbg";
    String OBALON = "obalon";
    String FFC = "ffc";

    //20mb
    long USER_PHOTO_MAX_SIZE_BYTES = 20971520L;

    /**
     * Limits the number of attachments, separately from the byte limit on the next line.
     */
    long ATTACHMENTS_MAX_COUNT = 10L;
    /**
     * 25 * 1024 * 1024 = 26214400 is computed in int arithmetic, well below Integer.MAX_VALUE, and
     * then widened to long, so it does not overflow.
     */
    long ATTACHMENTS_MAX_SIZE = 25 * 1024 * 1024; //25mb

    String IMAGE_NAME_PREFIX = "IMG_";

    String UPLOADS_DIRECTORY = "Uploads";
    String EXTRA_FRAGMENT_NAME = "name.fragment.extra";
    String EXTRA_FRAGMENT_ARGS = "args.fragment.extra";

    String IS_EASY_FORCE_UPDATE_SHOWN = "IS_EASY_FORCE_UPDATE_SHOWN";

    String DATABASE_NAME = "vhp-db.db";

    String IS_ACCESS_DENIED_MESSAGE_SKIPPED = "IS_ACCESS_DENIED_MESSAGE_SKIPPED";

    String PLAYER_CACHE_DIRECTORY = "PlayerCache";

    // Branch
    String BRANCH_PREFERENCES = "BRANCH_PREFERENCES";
    /**
     * Strings in this group are matched exactly wherever they are read, so changing case or
     * characters changes which value is found.
     */
    String BRANCH_SECURITY_CODE = "security_code";
    String BRANCH_RECIPE_ID = "recipe_id";
    String BRANCH_IS_GROUP_EMAIL = "IsGroupEmail";
    String BRANCH_DIALOG_ID = "DialogId";
    String BRANCH_DESKTOP_URL = "$desktop_url";
    String BRANCH_STEPS_REDIRECT_SEGMENTS = "Client/MySteps";

    String REDIRECT_TO_STEPS = "REDIRECT_TO_STEPS";
    String REDIRECT_TO_MESSENGER = "REDIRECT_TO_MESSENGER";
    String REDIRECT_TO_HEALTH_BACKGROUND = "REDIRECT_TO_HEALTH_BACKGROUND";

    /**
     * SKIP_FORCE_UPDATE and SKIPPED_VERSION are separate keys from IS_EASY_FORCE_UPDATE_SHOWN, and
     * each names its own value.
     */
    String SKIP_FORCE_UPDATE = "SKIP_FORCE_UPDATE";
    String SKIPPED_VERSION = "SKIPPED_VERSION";
}
