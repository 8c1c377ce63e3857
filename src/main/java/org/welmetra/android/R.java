package org.welmetra.android;

public final class R {
	
	public static final class string {
        public static final int roboid_android_api=0x7f060000;
        public static final int roboid_welmetra_api=0x7f060001;
    }

}
