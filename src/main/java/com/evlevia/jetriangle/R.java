package com.evlevia.jetriangle;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int buttonAboutOk=0x7f060005;
        public static final int checkBoxA=0x7f06000a;
        public static final int checkBoxAngleA=0x7f06000d;
        public static final int checkBoxAngleB=0x7f060014;
        public static final int checkBoxAngleC=0x7f06001b;
        public static final int checkBoxB=0x7f060011;
        public static final int checkBoxC=0x7f060018;
        public static final int editTextA=0x7f060009;
        public static final int editTextAngleA=0x7f06000c;
        public static final int editTextAngleB=0x7f060013;
        public static final int editTextAngleC=0x7f06001a;
        public static final int editTextB=0x7f060010;
        public static final int editTextC=0x7f060017;
        public static final int imageView1=0x7f060001;
        public static final int itemAbout=0x7f06001f;
        public static final int itemExit=0x7f060020;
        public static final int jeMainView1=0x7f06001d;
        public static final int linearLayout1=0x7f060000;
        public static final int relativeLayout1=0x7f06001c;
        public static final int tableLayout1=0x7f060006;
        public static final int tableRow1=0x7f060007;
        public static final int tableRow2=0x7f06000e;
        public static final int tableRow3=0x7f060015;
        public static final int textView1=0x7f060002;
        public static final int textView2=0x7f060003;
        public static final int textViewA=0x7f060008;
        public static final int textViewAngleA=0x7f06000b;
        public static final int textViewAngleB=0x7f060012;
        public static final int textViewAngleC=0x7f060019;
        public static final int textViewB=0x7f06000f;
        public static final int textViewC=0x7f060016;
        public static final int textViewSteps=0x7f06001e;
        public static final int webViewAbout=0x7f060004;
    }
    public static final class layout {
        public static final int dialog_about=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f050000;
    }
    public static final class string {
        public static final int _90=0x7f04000a;
        public static final int app_name=0x7f040002;
        public static final int conjunctionOr=0x7f04000e;
        public static final int dialogAboutLogoContentDescription=0x7f040013;
        public static final int dialogAboutText=0x7f040011;
        public static final int emptyString=0x7f040009;
        public static final int hello=0x7f040001;
        public static final int labelA=0x7f040006;
        public static final int labelAbout=0x7f04000f;
        public static final int labelAngleA=0x7f040003;
        public static final int labelAngleB=0x7f040004;
        public static final int labelAngleC=0x7f040005;
        public static final int labelB=0x7f040007;
        public static final int labelC=0x7f040008;
        public static final int labelDialogAboutButtonOk=0x7f040012;
        public static final int labelExit=0x7f040010;
        public static final int lessThan3Parameters=0x7f04000d;
        public static final int moreThan2Angles=0x7f04000b;
        public static final int moreThan3Parameters=0x7f04000c;
        public static final int versionName=0x7f040000;
    }
}
