package com.download.library;

public final class R {
    public final static class xml{ public static final int download_files_public = 2131820544;}

    public final static class string {
        public static final int download_click_open = 2131624072;
        public static final int download_coming_soon_download = 2131624073;
        public static final int download_current_downloaded_length = 2131624075;
        public static final int download_current_downloading_progress = 2131624076;
        public static final int download_download_fail = 2131624077;
        public static final int download_file_download = 2131624078;
        public static final int download_paused = 2131624081;
        public static final int download_tips = 2131624082;
        public static final int download_trickter = 2131624083;
    }
}
