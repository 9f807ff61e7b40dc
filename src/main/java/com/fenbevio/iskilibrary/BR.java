/*
 * Gives each listed property name its own int constant, counting up from 0 through 47 with no gaps
 * or repeats, the names sorted in character-code order. The class has only these constants and no
 * methods or state, so a name can be passed around as a small number and compared with ==. The
 * values are plain compile-time ints, so any code that uses them gets a copy of the number fixed
 * when it is compiled.
 */
package com.fenbevio.iskilibrary;

public class BR {
    /**
     * _all takes 0, below every named property, so it can never be mistaken for one of the single
     * names from 1 to 47.
     */
    public final static int _all = 0;

    public final static int backgroundColor = 1;

    public final static int button = 2;

    public final static int cameraViewModel = 3;

    public final static int color = 4;

    public final static int configurationViewModel = 5;

    public final static int containerHeight = 6;

    public final static int count = 7;

    public final static int customViewModel = 8;

    public final static int customViewModelListener = 9;

    public final static int defaultColor = 10;

    public final static int defaultHeight = 11;

    public final static int defaultSize = 12;

    public final static int defaultWidth = 13;

    public final static int dispatch = 14;

    public final static int ignoreVisibility = 15;

    public final static int image = 16;

    public final static int item = 17;

    public final static int label = 18;

    public final static int licenceAgreement = 19;

    public final static int navigationDispatch = 20;

    public final static int onClickListener = 21;

    public final static int parentAspectRatio = 22;

    public final static int position = 23;

    public final static int resourceId = 24;

    public final static int scrollCollection = 25;

    public final static int selector = 26;

    public final static int singleLine = 27;

    public final static int size = 28;

    public final static int subtitle = 29;

    public final static int subtitleBackgroundColor = 30;

    public final static int subtitleColor = 31;

    public final static int subtitleSize = 32;

    public final static int subtitleStyle = 33;

    public final static int subtitleTypeface = 34;

    public final static int tabWidth = 35;

    public final static int tabsViewModel = 36;

    public final static int title = 37;

    public final static int titleBackgroundColor = 38;

    public final static int titleColor = 39;

    public final static int titleSize = 40;

    public final static int titleStyle = 41;

    public final static int titleTypeface = 42;

    public final static int trackingImage = 43;

    public final static int url = 44;

    public final static int viewIsStyledInCode = 45;

    public final static int visibility = 46;

    /**
     * webViewModel holds the highest value, 47, so the table spans 48 ids; a new name must get an
     * unused number, or two names would compare equal.
     */
    public final static int webViewModel = 47;
}
