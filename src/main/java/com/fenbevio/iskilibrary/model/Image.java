/*
 * Holds one image description read from JSON through Gson and turns its raw fields into
 * Android-ready values on demand. Getters such as getColor, getWidth, getResourceId and
 * getBackgroundDrawable compute a value on first use and cache it in transient fields, with zero
 * or null meaning "not yet computed". The five corner getters call setImages first, which sorts
 * imagesCorner into slots and gives each child pixel margins, but only while margins is still
 * null. Marker bitmaps are built either as one fixed-size icon or as a list with one icon per zoom
 * level, and both are kept for reuse.
 */
package com.fenbevio.iskilibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.custom.model.ZoomLevelDimension;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.storage.SharedPreferencesModule;

import java.util.ArrayList;
import java.util.List;

public class Image {

    private String url;
    private String name;
    private String text;
    /**
     * Raw color text from the JSON key "color"; getColor parses it into the transient color field.
     */
    @SerializedName("color")
    private String colorOriginal;
    /**
     * Width and height arrive in points and are converted to pixels by getWidth and getHeight.
     */
    @SerializedName("width")
    private int widthOriginal;
    @SerializedName("height")
    private int heightOriginal;
    @SerializedName("cornerRadius")
    private int cornerRadiusOriginal;
    private boolean backgroundRound;
    private boolean backgroundRoundedCorners;
    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    /**
     * Child images placed around or over this one according to each child's position value;
     * setImages distributes them.
     */
    private List<Image> imagesCorner;
    private String position;
    private int offsetTop;
    private int offsetLeft;
    private int offsetRight;
    private int offsetBottom;
    private Label labelTop;
    private Label labelBottom;
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;
    private List<Label> labelsTop;
    private List<Label> labelsBottom;
    private boolean labelsTopOverlap;
    private boolean labelsBottomOverlap;

    private float aspectRatio;
    /**
     * Cached result of getResourceId; 0 means it has not been resolved yet.
     */
    private transient int resourceId;
    private transient int color;
    private transient boolean colorHasAlpha;
    /**
     * Parallel to markerOffsets: both are indexed by zoom level and filled together by the
     * zoom-aware getMarkerIcon.
     */
    private transient List<Bitmap> markerIcons;
    private transient List<Integer> markerOffsets;
    private transient Bitmap markerIcon;
    private transient Bitmap bitmapText;
    private transient int backgroundColor;
    private transient boolean clipToOutline;
    private transient Drawable backgroundDrawable;
    private transient int padding;
    private transient int width;
    private transient int height;
    private transient ImageView.ScaleType scaleType;

    private transient Image imageTopLeft;
    private transient Image imageTopRight;
    private transient Image imageBottomLeft;
    private transient Image imageBottomRight;
    private transient Image imageCenter;
    private transient boolean imageCorner;
    // [left, top, right, bottom]
    private transient int[] margins;

    private Insets insets;
    private String contentMode;
    private AnimatedCircle animatedCircle;

    private Border activeBorder;
    private Border border;
    private String shape;
    /**
     * Pixel radius cached by getCornerRadius; it is nonzero only for the roundedCornersRectangle
     * shape.
     */
    private transient int cornerRadius;
    private boolean navigationBarOverflow;
    private boolean shadow;
    private boolean preferAspectRatio;

    private transient boolean labelsBottomReversed;

    public String getColorOriginal() {
        return colorOriginal;
    }

    /**
     * Returns 0 when no background color was given. Because 0 is also the "not cached" marker, a
     * parse result of 0 is recomputed on every call.
     */
    public int getBackgroundColor() {
        if (backgroundColorOriginal == null) {
            return 0;
        }
        if (backgroundColor == 0) {
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);
        }
        return backgroundColor;
    }

    /**
     * The roundedCornersRectangle shape is checked first and takes priority: it gets a color-0
     * drawable with getCornerRadius and turns on clipToOutline even when no background color
     * exists. The built drawable is cached, so later flag changes have no effect unless
     * setBackgroundDrawable clears it.
     */
    public Drawable getBackgroundDrawable(Context context) {

        if (shape != null && shape.compareToIgnoreCase("roundedCornersRectangle") == 0) {
            if (backgroundDrawable == null) {
                backgroundDrawable = HelperModule.getBackgroundDrawable(0, getCornerRadius());
                this.clipToOutline = true;
            }
            return backgroundDrawable;
        }
        // Besides the null check, this call fills the backgroundColor field that the builders
        // below read directly.
        if (getBackgroundColor() == 0) {
            return null;
        }

        if (!backgroundRoundedCorners && !backgroundRound && shape == null) {
            return null;
        }

        // Default padding is 4dp, but a corner image uses 15% of its larger side; for example,
        // 40x60 px gives 9.
        if (backgroundDrawable == null) {
            if (!imageCorner) {
                padding = HelperModule.getPxFromDp(4);
            } else {
                padding = (int) (Math.max(getWidth(), getHeight()) * 0.15);
            }

            // With a shape, any nonzero size replaces the padding with 20% of the larger side, so
            // 40x60 px gives 12.
            if (shape != null) {
                final int width = getWidth();
                final int height = getHeight();
                if (width != 0 || height != 0) {
                    padding = (int) (Math.max(width, height) * 0.2);
                }

                // The field keeps the computed padding for getPadding, while the drawable itself
                // is inset only when backgroundRoundedCorners is set.
                int padding = backgroundRoundedCorners ? this.padding : 0;

                // The active border wins only while it reports itself active; otherwise the plain
                // border, possibly null, is used.
                Border border = activeBorder != null && activeBorder.isActive() ? activeBorder : this.border;
                backgroundDrawable = HelperModule.getBackgroundDrawable(context, shape, backgroundColor, padding, width, height, border);
            } else if (backgroundRoundedCorners) {
                backgroundDrawable = HelperModule.getBackgroundDrawable(backgroundColor, padding);
            } else {
                backgroundDrawable = HelperModule.getBackgroundDrawable(backgroundColor);
            }
        }
        return backgroundDrawable;
    }

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public int getPadding() {
        return padding;
    }

    /**
     * colorHasAlpha is set only on the computing pass, for text longer than 7 characters that
     * starts with "#00": "#00FF0000" sets it, while "#00FF00" does not.
     */
    public int getColor() {
        if (colorOriginal == null) {
            return 0;
        }
        if (color == 0) {
            if (colorOriginal.length() > 7 && colorOriginal.indexOf("#00") == 0) {
                colorHasAlpha = true;
            }
            color = HelperModule.getColor(colorOriginal);
        }
        return color;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Returns -1 when there is neither name nor text and -2 for a text-only image; getMarkerIcon
     * treats any negative value as "no icon". setFavoriteImage stores a nonzero id under an empty
     * name, so that cached id is returned here.
     */
    public int getResourceId() {
        if (name == null) {
            if (text == null) {
                return -1;
            }
            return -2;
        }
        if (resourceId == 0) {
            resourceId = HelperModule.getResourceId(name);
        }
        return resourceId;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    /**
     * A missing contentMode yields FIT_CENTER without caching, and so does any unrecognized mode.
     * MATRIX makes the view draw through its image matrix, so top alignment must come from that
     * matrix.
     */
    public ImageView.ScaleType getScaleType() {
        if (contentMode == null) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (scaleType == null) {
            if (contentMode.compareToIgnoreCase("scaleAspectFill") == 0) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            } else if (contentMode.compareToIgnoreCase("scaleToFill") == 0) {
                scaleType = ImageView.ScaleType.FIT_XY;
            } else if (contentMode.compareToIgnoreCase("scaleAspectFitTop") == 0) {
                scaleType = ImageView.ScaleType.MATRIX;
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            }
        }
        return scaleType;
    }

    /**
     * preferAspectRatio forces 0 here and in getWidth, so callers size the image from aspectRatio
     * instead; otherwise points are converted to pixels once.
     */
    public int getHeight() {
        if (heightOriginal == 0) {
            return 0;
        }
        if (preferAspectRatio) {
            return 0;
        }
        if (height == 0) {
            height = HelperModule.getPxFromPt(heightOriginal);
        }
        return height;
    }

    public int getWidth() {
        if (widthOriginal == 0) {
            return 0;
        }
        if (preferAspectRatio) {
            return 0;
        }
        if (width == 0) {
            width = HelperModule.getPxFromPt(widthOriginal);
        }
        return width;
    }

    /**
     * An empty url is permanently replaced by the literal text "empty url", so callers never
     * receive an empty string; null passes through.
     */
    public String getUrl() {
        if (url != null && url.length() == 0) {
            url = "empty url";
        }
        return url;
    }

    public boolean getBackgroundRound() {
        return backgroundRound;
    }

    public boolean getBackgroundRoundedCorners() {
        return backgroundRoundedCorners;
    }

    public Label getLabelTop() {
        return labelTop;
    }

    public Label getLabelBottom() {
        return labelBottom;
    }

    /**
     * getResourceId in the condition is always evaluated and fills the resourceId field used
     * below. A bottom label's text is drawn instead of the icon when present, always at size 32
     * with radius 4 when rounding is requested.
     */
    public Bitmap getMarkerIcon(Context context) {
        if (getResourceId() < 0 && labelBottom == null) {
            return null;
        }
        if (markerIcon == null) {
            int cornerRadius = 0;
            if (backgroundRoundedCorners || backgroundRound) {
                cornerRadius = 4;
            }

            if (labelBottom == null) {
                markerIcon = HelperModule.getBitmap(context, resourceId, 32, getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
            } else {
                markerIcon = HelperModule.getBitmap(labelBottom.getText(), 32, labelBottom.getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
            }
        }
        return markerIcon;
    }

    /**
     * Builds icons for every zoom level on the first call and ignores later lists, so level must
     * be a valid index into the first list. Each icon is 35% of the marker width, and the radius
     * is an eighth of that: width 100 gives 35 px and radius 4. The shape branch always draws the
     * resource icon and ignores labelBottom.
     */
    public Bitmap getMarkerIcon(Context context, List<ZoomLevelDimension> zoomLevelDimensions, int level) {
        if (getResourceId() < 0 && labelBottom == null) {
            return null;
        }
        if (markerIcons == null) {
            markerIcons = new ArrayList<>();
            markerOffsets = new ArrayList<>();
            Bitmap bitmap;

            for (int i = 0; i < zoomLevelDimensions.size(); i++) {
                float width = zoomLevelDimensions.get(i).getMarkerWidth() * 0.35f;
                if (shape != null) {
                    bitmap = HelperModule.getBitmap(context, resourceId, (int) width, getColor(), getBackgroundColor(), (int) (width / 8), shape, border);
                } else {
                    int cornerRadius = 0;
                    if (backgroundRoundedCorners || backgroundRound) {
                        cornerRadius = (int) (width / 8);
                    }
                    if (labelBottom == null) {
                        bitmap = HelperModule.getBitmap(context, resourceId, (int) width, getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
                    } else {
                        bitmap = HelperModule.getBitmap(labelBottom.getText(), (int) width, labelBottom.getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
                    }
                }
                markerIcons.add(bitmap);
                // The offset is half the icon width, letting a caller center the icon horizontally
                // at that zoom level.
                markerOffsets.add(bitmap.getWidth() / 2);
            }
        }
        return markerIcons.get(level);
    }

    /**
     * Null until the zoom-aware getMarkerIcon has run.
     */
    public List<Integer> getMarkerOffsets() {
        return markerOffsets;
    }

    public boolean getColorHasAlpha() {
        return colorHasAlpha;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {
        return navigationDispatch;
    }

    public List<Label> getLabelsTop() {
        return labelsTop;
    }

    public List<Label> getLabelsBottom() {
        return labelsBottom;
    }

    public Insets getInsets() {
        return insets;
    }

    public AnimatedCircle getAnimatedCircle() {
        return animatedCircle;
    }

    public void setAnimatedCircle(AnimatedCircle animatedCircle) {
        this.animatedCircle = animatedCircle;
    }

    public Border getActiveBorder() {
        return activeBorder;
    }

    public boolean getLabelsTopOverlap() {
        return labelsTopOverlap;
    }

    public boolean getLabelsBottomOverlap() {
        return labelsBottomOverlap;
    }

    public Image getImageTopLeft() {
        setImages();
        return imageTopLeft;
    }

    public Image getImageTopRight() {
        setImages();
        return imageTopRight;
    }

    public Image getImageBottomLeft() {
        setImages();
        return imageBottomLeft;
    }

    public Image getImageBottomRight() {
        setImages();
        return imageBottomRight;
    }

    public Image getImageCenter() {
        setImages();
        return imageCenter;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setImageCorner(boolean imageCorner) {
        this.imageCorner = imageCorner;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public void setBackgroundRoundedCorners(boolean backgroundRoundedCorners) {
        this.backgroundRoundedCorners = backgroundRoundedCorners;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setBackgroundRound(boolean backgroundRound) {
        this.backgroundRound = backgroundRound;
    }

    /**
     * Runs in two passes because each child's margins depend on the maxima over all children.
     * Setting margins first also keeps the corner getters from repeating the work.
     */
    private void setImages() {
        if (imagesCorner == null) {
            return;
        }
        if (margins != null) {
            return;
        }
        // First pass: for each side, record the deepest negative offset among the corners touching
        // that side, converted to pixels.
        margins = new int[]{0,0,0,0};
        for (int i = 0; i < imagesCorner.size(); i++) {
            Image image = imagesCorner.get(i);
            if (image.position == null) {
                continue;
            }
            if (image.position.compareToIgnoreCase("topLeft") == 0) {
                if (image.offsetTop < 0) {
                    margins[1] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetTop)), margins[1]);
                }
                if (image.offsetLeft < 0) {
                    margins[0] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetLeft)), margins[0]);
                }
            } else if (image.position.compareToIgnoreCase("topRight") == 0) {
                if (image.offsetTop < 0) {
                    margins[1] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetTop)), margins[1]);
                }
                if (image.offsetRight < 0) {
                    margins[2] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetRight)), margins[2]);
                }
            } else if (image.position.compareToIgnoreCase("bottomLeft") == 0) {
                if (image.offsetBottom < 0) {
                    margins[3] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetBottom)), margins[3]);
                }
                if (image.offsetLeft < 0) {
                    margins[0] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetLeft)), margins[0]);
                }
            } else if (image.position.compareToIgnoreCase("bottomRight") == 0) {
                if (image.offsetBottom < 0) {
                    margins[3] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetBottom)), margins[3]);
                }
                if (image.offsetRight < 0) {
                    margins[2] = Math.max(HelperModule.getPxFromPt(Math.abs(image.offsetRight)), margins[2]);
                }
            }
        }
        // Second pass: a negative offset becomes parent margin minus its own overhang, and a
        // non-negative one becomes offset plus parent margin. With topLeft offsetTop -6 and
        // topRight offsetTop -10, the parent's top is px(10), topLeft gets px(10)-px(6) and
        // topRight gets 0. Children with a null position are skipped, and a later child with the
        // same position replaces an earlier one.
        for (int i = 0; i < imagesCorner.size(); i++) {
            Image image = imagesCorner.get(i);
            if (image.position == null) {
                continue;
            }
            if (image.position.compareToIgnoreCase("topLeft") == 0) {
                int[] margins = new int[]{0,0,0,0};
                if (image.offsetTop < 0) {
                    margins[1] = this.margins[1] - HelperModule.getPxFromPt(Math.abs(image.offsetTop));
                } else {
                    margins[1] = HelperModule.getPxFromPt(image.offsetTop) + this.margins[1];
                }
                if (image.offsetLeft < 0) {
                    margins[0] = this.margins[0] - HelperModule.getPxFromPt(Math.abs(image.offsetLeft));
                } else {
                    margins[0] = HelperModule.getPxFromPt(image.offsetLeft) + this.margins[0];
                }
                image.setMargins(margins);
                image.setImageCorner(true);
                imageTopLeft = image;
            } else if (image.position.compareToIgnoreCase("topRight") == 0) {
                int[] margins = new int[]{0,0,0,0};
                if (image.offsetTop < 0) {
                    margins[1] = this.margins[1] - HelperModule.getPxFromPt(Math.abs(image.offsetTop));
                } else {
                    margins[1] = HelperModule.getPxFromPt(image.offsetTop) + this.margins[1];
                }
                if (image.offsetRight < 0) {
                    margins[2] = this.margins[2] - HelperModule.getPxFromPt(Math.abs(image.offsetRight));
                } else {
                    margins[2] = HelperModule.getPxFromPt(image.offsetRight) + this.margins[2];
                }
                image.setMargins(margins);
                image.setImageCorner(true);
                imageTopRight = image;
            } else if (image.position.compareToIgnoreCase("bottomLeft") == 0) {
                int[] margins = new int[]{0,0,0,0};
                if (image.offsetBottom < 0) {
                    margins[3] = this.margins[3] - HelperModule.getPxFromPt(Math.abs(image.offsetBottom));
                } else {
                    margins[3] = HelperModule.getPxFromPt(image.offsetBottom) + this.margins[3];
                }
                if (image.offsetLeft < 0) {
                    margins[0] = this.margins[0] - HelperModule.getPxFromPt(Math.abs(image.offsetLeft));
                } else {
                    margins[0] = HelperModule.getPxFromPt(image.offsetLeft) + this.margins[0];
                }
                image.setMargins(margins);
                image.setImageCorner(true);
                imageBottomLeft = image;
            } else if (image.position.compareToIgnoreCase("bottomRight") == 0) {
                int[] margins = new int[]{0,0,0,0};
                if (image.offsetBottom < 0) {
                    margins[3] = this.margins[3] - HelperModule.getPxFromPt(Math.abs(image.offsetBottom));
                } else {
                    margins[3] = HelperModule.getPxFromPt(image.offsetBottom) + this.margins[3];
                }
                if (image.offsetRight < 0) {
                    margins[2] = this.margins[2] - HelperModule.getPxFromPt(Math.abs(image.offsetRight));
                } else {
                    margins[2] = HelperModule.getPxFromPt(image.offsetRight) + this.margins[2];
                }
                image.setMargins(margins);
                image.setImageCorner(true);
                imageBottomRight = image;
            } else {
                image.setImageCorner(true);
                imageCenter = image;
            }
        }
    }

    /**
     * Requires navigationDispatch to be non-null. A null lookup for the list id and item id
     * selects the not-favorite data, and anything else selects the favorite data.
     */
    public void setFavoriteImage(Context context) {
        String value;
        value = navigationDispatch.getItemId();

        DataFavorite dataFavorite;
        if (SharedPreferencesModule.getString(context, navigationDispatch.getListId(), value) == null) {
            dataFavorite = navigationDispatch.getDataNotFavorite();
        } else {
            dataFavorite = navigationDispatch.getDataIsFavorite();
        }
        if (dataFavorite != null) {
            Image image = dataFavorite.getImage();
            if (image != null) {
                // Blanking name and colorOriginal while filling the cached resourceId and color
                // makes getResourceId and getColor return the copied values, as long as those
                // values are nonzero.
                name = "";
                resourceId = image.getResourceId();
                colorOriginal = "";
                color = image.getColor();
            }
        }
    }

    /**
     * Null for an image without text; otherwise it renders the text once with the parsed color and
     * pixel size, which may be 0 under preferAspectRatio.
     */
    public Bitmap getBitmapText() {
        if (text == null) {
            return null;
        }
        if (bitmapText == null) {
            bitmapText = HelperModule.getBitmap(text, getColor(), getWidth(), getHeight());
        }
        return bitmapText;
    }

    /**
     * Only roundedCornersRectangle yields a radius: cornerRadiusOriginal in points, or 8dp when it
     * is 0. Other shapes return 0 and are rechecked on each call.
     */
    public int getCornerRadius() {
        if (shape == null) {
            return 0;
        }
        if (cornerRadius != 0) {
            return cornerRadius;
        }
        if (shape.compareToIgnoreCase("roundedCornersRectangle") == 0) {
            if (cornerRadiusOriginal != 0) {
                cornerRadius = HelperModule.getPxFromPt(cornerRadiusOriginal);
            } else {
                cornerRadius = HelperModule.getPxFromDp(8);
            }
        }
        return cornerRadius;
    }

    public boolean getNavigationBarOverflow() {
        return navigationBarOverflow;
    }

    public boolean getShadow() {
        return shadow;
    }

    /**
     * True only after getBackgroundDrawable has built the roundedCornersRectangle drawable.
     */
    public boolean getClipToOutline() {
        return clipToOutline;
    }

    public boolean getLabelsBottomReversed() {
        return labelsBottomReversed;
    }

    public void setLabelsBottomReversed(boolean labelsBottomReversed) {
        this.labelsBottomReversed = labelsBottomReversed;
    }
}
