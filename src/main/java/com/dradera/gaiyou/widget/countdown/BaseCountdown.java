/*
 * Lays out and draws a row of up to four two-digit countdown values on a Canvas, each followed by
 * an optional label such as a shared text or a ':' separator. init measures label widths, fills
 * unset margins and measures the width of "00". getWidth then sizes the row and records the first
 * block's width, layoutInView fixes the text baseline, the label baselines and the start x, and
 * draw walks left to right, advancing x by each block, label and margin. Visibility and values
 * live in shared public fields that refreshBlocks, updateBlockVisibility and updateDynamicWidth
 * rewrite between frames. Their boolean results signal that sizes computed earlier no longer
 * match.
 */
package com.dradera.gaiyou.widget.countdown;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.dradera.gaiyou.utils.DeviceUtil;

class BaseCountdown {
    /**
     * Raw values of the four drawn blocks, set by setValues; the first may exceed two digits, see
     * updateDynamicWidth.
     */
    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    /**
     * Per-block visibility flags; updateBlockVisibility forces the fifth off whenever the fourth
     * is off.
     */
    public boolean firstBlockVisible;
    public boolean secondBlockVisible;
    public boolean thirdBlockVisible;
    public boolean fourthBlockVisible;
    public boolean fifthBlockVisible;
    /**
     * When set, the first two blocks are measured from their current text instead of using the
     * fixed "00" width.
     */
    public boolean autoWidth;
    /**
     * frozen stops refreshBlocks from touching the first block's visibility; fixedDisplay stops
     * refreshBlocks from showing or hiding the second block on its own.
     */
    public boolean frozen;
    public boolean fixedDisplay;
    /**
     * Shared label for any visible block without a customized label; when it is null or empty the
     * fallback is ':' unless plainLabels is set.
     */
    protected String labelText;
    protected String firstLabel;
    protected String secondLabel;
    protected String thirdLabel;
    protected String fourthLabel;
    protected String fifthLabel;
    /**
     * Measured label widths in px; zero means no label is drawn for that slot and makes
     * computeMargins zero its margins.
     */
    protected float firstLabelWidth;
    protected float secondLabelWidth;
    protected float thirdLabelWidth;
    protected float fourthLabelWidth;
    protected float fifthLabelWidth;
    /**
     * Gaps before and after each label; a negative value means unset and is replaced in
     * computeMargins.
     */
    protected float thirdLabelStartMargin;
    protected float thirdLabelEndMargin;
    protected float firstLabelStartMargin;
    protected float firstLabelEndMargin;
    protected float secondLabelStartMargin;
    protected float secondLabelEndMargin;
    protected float fourthLabelStartMargin;
    protected float fourthLabelEndMargin;
    protected float fifthLabelStartMargin;
    /**
     * True while the first value is above 99, so getWidth measures all its digits instead of using
     * the two-digit width.
     */
    protected boolean showFullValue;
    /**
     * Bounds of "00" in numberPaint: the width is the slot for every fixed-width block, the height
     * feeds getHeight and the baselines, and the bottom is the ink below the baseline.
     */
    protected float digitWidth;
    protected float digitHeight;
    protected float digitBottom;
    /**
     * Left x of the first block, set by layoutInView.
     */
    protected float contentStartX;
    /**
     * Label alignment against the digits: 0 top, 2 bottom, any other value centred.
     */
    protected int verticalAlign;
    /**
     * Per-label y baselines from labelBaseline, only meaningful after layoutInView.
     */
    protected float firstLabelBaseline;
    protected float secondLabelBaseline;
    protected float thirdLabelBaseline;
    protected float fourthLabelBaseline;
    protected float fifthLabelBaseline;
    protected Paint labelPaint;
    protected Paint numberPaint;
    protected Paint unitPaint;
    /**
     * Copied back into the live margins by updateBlockVisibility when the matching block turns
     * visible again, undoing the zeroing done by computeMargins.
     */
    private float savedFirstStartMargin;
    private float savedFirstEndMargin;
    private float savedSecondStartMargin;
    private float savedSecondEndMargin;
    private float savedThirdStartMargin;
    private float savedThirdEndMargin;
    private float savedFourthStartMargin;
    private float savedFourthEndMargin;
    private float savedFifthStartMargin;
    /**
     * Labels reinstated by updateBlockVisibility when blocks toggle, replacing the ':' or shared
     * text written by measureLabels.
     */
    private String defaultFourthLabel;
    private String defaultThirdLabel;
    /**
     * Y of the digit baseline, set by computeBaseline.
     */
    private float textBaseline;
    /**
     * Drawn widths of the first two blocks, set by getWidth or measureBlockWidths and read by
     * draw.
     */
    private float firstBlockWidth;
    private float secondBlockWidth;
    /**
     * Default label gap; a negative value makes computeMargins use 3 dp instead.
     */
    private float labelOffset;
    /**
     * Set when the matching label was given explicitly, so measureLabels measures it instead of
     * substituting the shared text or ':'.
     */
    private boolean secondLabelCustomized;
    private boolean firstLabelCustomized;
    private boolean thirdLabelCustomized;
    private boolean fourthLabelCustomized;
    /**
     * Suppresses the ':' fallback; together with fifthLabelEnabled and a visible fifth block it
     * lets fifthLabel get a width.
     */
    private boolean plainLabels;
    private boolean fifthLabelEnabled;

    /**
     * Picks each visible slot's label and width in priority order: explicit label, then the shared
     * labelText, then ':' unless plainLabels is set. Hidden slots get width 0, and a visible slot
     * matching none of the three keeps its previous width and label. It ends by filling margins,
     * which depend on these widths.
     */
    private void measureLabels() {
        boolean hasGlobalLabel = false;
        float globalLabelWidth = 0.0F;
        // Width of the ':' fallback, measured once and shared by all slots.
        float separatorWidth = this.labelPaint.measureText(":");
        if(!TextUtils.isEmpty(this.labelText)) {
            hasGlobalLabel = true;
            globalLabelWidth = this.labelPaint.measureText(this.labelText);
        }

        if(this.firstBlockVisible) {
            if(this.firstLabelCustomized) {
                this.firstLabelWidth = this.labelPaint.measureText(this.firstLabel);
            } else if(hasGlobalLabel) {
                this.firstLabelWidth = globalLabelWidth;
                this.firstLabel = this.labelText;
            } else if(!this.plainLabels) {
                this.firstLabelWidth = separatorWidth;
                this.firstLabel = ":";
            }
        } else {
            this.firstLabelWidth = 0.0F;
        }

        if(this.secondBlockVisible) {
            if(this.secondLabelCustomized) {
                this.secondLabelWidth = this.labelPaint.measureText(this.secondLabel);
            } else if(hasGlobalLabel) {
                this.secondLabelWidth = globalLabelWidth;
                this.secondLabel = this.labelText;
            } else if(!this.plainLabels) {
                this.secondLabelWidth = separatorWidth;
                this.secondLabel = ":";
            }
        } else {
            this.secondLabelWidth = 0.0F;
        }

        // The slot after the third block uses the fourth* label fields, and it only gets a default
        // label while the fourth block follows it. With no block after it, its width is 0 unless
        // it was explicitly customized.
        if(this.thirdBlockVisible) {
            if(this.fourthLabelCustomized) {
                this.fourthLabelWidth = this.labelPaint.measureText(this.fourthLabel);
            } else if(this.fourthBlockVisible) {
                if(hasGlobalLabel) {
                    this.fourthLabelWidth = globalLabelWidth;
                    this.fourthLabel = this.labelText;
                } else if(!this.plainLabels) {
                    this.fourthLabelWidth = separatorWidth;
                    this.fourthLabel = ":";
                }
            } else {
                this.fourthLabelWidth = 0.0F;
            }
        } else {
            this.fourthLabelWidth = 0.0F;
        }

        // Likewise the label after the fourth block uses the third* fields and only gets a default
        // while the fifth block follows.
        if(this.fourthBlockVisible) {
            if(this.thirdLabelCustomized) {
                this.thirdLabelWidth = this.labelPaint.measureText(this.thirdLabel);
            } else if(this.fifthBlockVisible) {
                if(hasGlobalLabel) {
                    this.thirdLabelWidth = globalLabelWidth;
                    this.thirdLabel = this.labelText;
                } else if(!this.plainLabels) {
                    this.thirdLabelWidth = separatorWidth;
                    this.thirdLabel = ":";
                }
            } else {
                this.thirdLabelWidth = 0.0F;
            }
        } else {
            this.thirdLabelWidth = 0.0F;
        }

        // The fifth label is never defaulted; it needs plainLabels, fifthLabelEnabled and a
        // visible fifth block.
        if(this.fifthBlockVisible && this.plainLabels && this.fifthLabelEnabled) {
            this.fifthLabelWidth = this.labelPaint.measureText(this.fifthLabel);
        } else {
            this.fifthLabelWidth = 0.0F;
        }

        this.computeMargins();
    }

    /**
     * Fills each unset (negative) margin of a shown label with labelOffset, or with 3 dp when
     * labelOffset is negative. It zeroes the margins of hidden blocks and zero-width labels.
     * Margins already at zero or above are kept, so an explicit 0 stays 0. Example: labelOffset -1
     * with dpToPx(3) returning 6 turns an unset firstLabelStartMargin into 6.
     */
    private void computeMargins() {
        int mindWidth = DeviceUtil.dpToPx(3.0F);
        boolean negativeMargin = this.labelOffset < 0.0F;
        if(this.firstBlockVisible && this.firstLabelWidth > 0.0F) {
            if(this.firstLabelStartMargin < 0.0F) {
                if(negativeMargin) {
                    this.firstLabelStartMargin = (float)mindWidth;
                } else {
                    this.firstLabelStartMargin = this.labelOffset;
                }
            }

            if(this.firstLabelEndMargin < 0.0F) {
                if(negativeMargin) {
                    this.firstLabelEndMargin = (float)mindWidth;
                } else {
                    this.firstLabelEndMargin = this.labelOffset;
                }
            }
        } else {
            this.firstLabelStartMargin = 0.0F;
            this.firstLabelEndMargin = 0.0F;
        }

        if(this.secondBlockVisible && this.secondLabelWidth > 0.0F) {
            if(this.secondLabelStartMargin < 0.0F) {
                if(negativeMargin) {
                    this.secondLabelStartMargin = (float)mindWidth;
                } else {
                    this.secondLabelStartMargin = this.labelOffset;
                }
            }

            if(this.secondLabelEndMargin < 0.0F) {
                if(negativeMargin) {
                    this.secondLabelEndMargin = (float)mindWidth;
                } else {
                    this.secondLabelEndMargin = this.labelOffset;
                }
            }
        } else {
            this.secondLabelStartMargin = 0.0F;
            this.secondLabelEndMargin = 0.0F;
        }

        if(this.thirdBlockVisible && this.fourthLabelWidth > 0.0F) {
            if(this.fourthLabelStartMargin < 0.0F) {
                if(negativeMargin) {
                    this.fourthLabelStartMargin = (float)mindWidth;
                } else {
                    this.fourthLabelStartMargin = this.labelOffset;
                }
            }

            // An end margin is kept only when another block follows; otherwise it is forced to 0.
            if(this.fourthBlockVisible) {
                if(this.fourthLabelEndMargin < 0.0F) {
                    if(negativeMargin) {
                        this.fourthLabelEndMargin = (float)mindWidth;
                    } else {
                        this.fourthLabelEndMargin = this.labelOffset;
                    }
                }
            } else {
                this.fourthLabelEndMargin = 0.0F;
            }
        } else {
            this.fourthLabelStartMargin = 0.0F;
            this.fourthLabelEndMargin = 0.0F;
        }

        if(this.fourthBlockVisible) {
            if(this.thirdLabelWidth > 0.0F) {
                if(this.thirdLabelStartMargin < 0.0F) {
                    if(negativeMargin) {
                        this.thirdLabelStartMargin = (float)mindWidth;
                    } else {
                        this.thirdLabelStartMargin = this.labelOffset;
                    }
                }

                if(this.fifthBlockVisible) {
                    if(this.thirdLabelEndMargin < 0.0F) {
                        if(negativeMargin) {
                            this.thirdLabelEndMargin = (float)mindWidth;
                        } else {
                            this.thirdLabelEndMargin = this.labelOffset;
                        }
                    }
                } else {
                    this.thirdLabelEndMargin = 0.0F;
                }
            } else {
                this.thirdLabelStartMargin = 0.0F;
                this.thirdLabelEndMargin = 0.0F;
            }

            // The fifth label has only a start margin, and that is all getTotalWidth counts for
            // it.
            if(this.fifthBlockVisible && this.fifthLabelWidth > 0.0F) {
                if(this.fifthLabelStartMargin < 0.0F) {
                    if(negativeMargin) {
                        this.fifthLabelStartMargin = (float)mindWidth;
                    } else {
                        this.fifthLabelStartMargin = this.labelOffset;
                    }
                }
            } else {
                this.fifthLabelStartMargin = 0.0F;
            }
        } else {
            this.thirdLabelStartMargin = 0.0F;
            this.thirdLabelEndMargin = 0.0F;
            this.fifthLabelStartMargin = 0.0F;
        }

    }

    /**
     * Uses the bounds of "00" as the fixed slot for every two-digit block, so all fixed blocks
     * share one width whatever digits they show. getWidth and layoutInView read these values, so
     * this must run first.
     */
    protected void measureDigits() {
        Rect bounds = new Rect();
        this.numberPaint.getTextBounds("00", 0, 2, bounds);
        this.digitWidth = (float)bounds.width();
        this.digitHeight = (float)bounds.height();
        this.digitBottom = (float)bounds.bottom;
    }

    /**
     * With equal vertical padding the digits are centred: half the height plus half the digit
     * height minus digitBottom. For example, viewHeight 100, digitHeight 40 and digitBottom 2 give
     * 50 + 20 - 2 = 68. Otherwise viewHeight - (viewHeight - paddingTop) reduces to paddingTop,
     * putting the digit top at the top padding: paddingTop 10 gives 10 + 40 - 2 = 48. The label
     * baselines are derived from the result.
     */
    private void computeBaseline(int viewHeight, int paddingTop, int paddingBottom) {
        if(paddingTop == paddingBottom) {
            // viewHeight / 2 is integer division, so an odd height of 101 centres on 50.
            this.textBaseline = (float)(viewHeight / 2) + this.digitHeight / 2.0F - this.digitBottom;
        } else {
            this.textBaseline = (float)viewHeight - (float)(viewHeight - paddingTop) + this.digitHeight - this.digitBottom;
        }

        if(this.firstBlockVisible && this.firstLabelWidth > 0.0F) {
            this.firstLabelBaseline = this.labelBaseline(this.firstLabel);
        }

        if(this.secondBlockVisible && this.secondLabelWidth > 0.0F) {
            this.secondLabelBaseline = this.labelBaseline(this.secondLabel);
        }

        // No visibility test here; measureLabels already sets this width to 0 when the fourth
        // block is hidden.
        if(this.thirdLabelWidth > 0.0F) {
            this.thirdLabelBaseline = this.labelBaseline(this.thirdLabel);
        }

        if(this.thirdBlockVisible && this.fourthLabelWidth > 0.0F) {
            this.fourthLabelBaseline = this.labelBaseline(this.fourthLabel);
        }

        if(this.fifthBlockVisible && this.fifthLabelWidth > 0.0F) {
            this.fifthLabelBaseline = this.labelBaseline(this.fifthLabel);
        }

    }

    /**
     * Returns the baseline that aligns a label with the digits. Top alignment puts the label's ink
     * top at textBaseline - digitHeight; bounds.top is negative, so subtracting it moves the
     * baseline down. Bottom alignment rests the label's ink bottom on the digit baseline. Centring
     * lifts the label by half the digit height and lowers it by half its own height. Example for
     * centring: textBaseline 68, digitHeight 40 and a label 20 high give 68 - 20 + 10 = 58.
     */
    private float labelBaseline(String labelText) {
        Rect bounds = new Rect();
        this.labelPaint.getTextBounds(labelText, 0, labelText.length(), bounds);
        switch(this.verticalAlign) {
            case 0:
                return this.textBaseline - this.digitHeight - (float)bounds.top;
            case 1:
            default:
                // bounds.height() / 2 is integer division done before the float conversion, so a
                // height of 21 adds 10.
                return this.textBaseline - this.digitHeight / 2.0F + (float)(bounds.height() / 2);
            case 2:
                return this.textBaseline - (float)bounds.bottom;
        }
    }

    /**
     * Sums every label width and margin. It then adds either the measured first two block widths
     * (autoWidth) or separatorWidth for the second block, plus separatorWidth for each shown
     * third, fourth and fifth block. The first block is left out in fixed mode; getWidth adds it.
     * Example: getWidth passes 40, and with only the second and third shown plus an 8 px ':' with
     * 3 px margins after the second, the sum is 8 + 6 + 40 + 40 = 94.
     */
    protected final float getTotalWidth(float separatorWidth) {
        float width = this.firstLabelWidth + this.secondLabelWidth + this.thirdLabelWidth + this.fourthLabelWidth + this.fifthLabelWidth + this.firstLabelStartMargin + this.firstLabelEndMargin + this.secondLabelStartMargin + this.secondLabelEndMargin + this.fourthLabelStartMargin + this.fourthLabelEndMargin + this.thirdLabelStartMargin + this.thirdLabelEndMargin + this.fifthLabelStartMargin;
        if(this.autoWidth) {
            width += this.measureBlockWidths();
        } else if(this.secondBlockVisible) {
            width += separatorWidth;
        }

        if(this.thirdBlockVisible) {
            width += separatorWidth;
        }

        if(this.fourthBlockVisible) {
            width += separatorWidth;
        }

        if(this.fifthBlockVisible) {
            width += separatorWidth;
        }

        return width;
    }

    /**
     * Measures the padded text of the first and second blocks and stores each width for draw; one
     * Rect is reused and overwritten per block.
     */
    private float measureBlockWidths() {
        float width = 0.0F;
        Rect bounds = new Rect();
        if(this.firstBlockVisible) {
            String firstText = padTwoDigits(this.firstValue);
            this.numberPaint.getTextBounds(firstText, 0, firstText.length(), bounds);
            this.firstBlockWidth = (float)bounds.width();
            width += this.firstBlockWidth;
        }

        if(this.secondBlockVisible) {
            String secondText = padTwoDigits(this.secondValue);
            this.numberPaint.getTextBounds(secondText, 0, secondText.length(), bounds);
            this.secondBlockWidth = (float)bounds.width();
            width += this.secondBlockWidth;
        }

        return width;
    }

    /**
     * Left-pads single digits: 7 gives "07", while 42 and 123 are unchanged.
     */
    public static String padTwoDigits(int value) {
        return value < 10?"0" + value:String.valueOf(value);
    }

    /**
     * Returns the total width rounded up. In fixed-width mode it also stores firstBlockWidth for
     * draw, measuring every digit when showFullValue is set (e.g. "123") and otherwise using the
     * "00" width. It reads the label widths, margins and digitWidth, so init must run first.
     */
    public int getWidth() {
        float fixWidth = this.getTotalWidth(this.digitWidth);
        if(!this.autoWidth && this.firstBlockVisible) {
            if(this.showFullValue) {
                Rect bounds = new Rect();
                String firstText = String.valueOf(this.firstValue);
                this.numberPaint.getTextBounds(firstText, 0, firstText.length(), bounds);
                this.firstBlockWidth = (float)bounds.width();
                fixWidth += this.firstBlockWidth;
            } else {
                this.firstBlockWidth = this.digitWidth;
                fixWidth += this.digitWidth;
            }
        }

        // Rounds up so a fractional width such as 93.2 becomes 94 rather than 93.
        return (int)Math.ceil((double)fixWidth);
    }

    public int getHeight() {
        return (int)this.digitHeight;
    }

    /**
     * Computes the baselines from remainingSpace and the view's vertical padding, then places the
     * row. When the left and right padding match, it is centred in maxWidth (maxWidth 300 and
     * measuredWidth 200 give 50); otherwise it starts at the left padding. draw reads all of this.
     */
    public void layoutInView(View view, int maxWidth, int remainingSpace, int measuredWidth, int bothSideSpace) {
        this.computeBaseline(remainingSpace, view.getPaddingTop(), view.getPaddingBottom());
        if(view.getPaddingLeft() == view.getPaddingRight()) {
            int offset = (maxWidth - measuredWidth) / 2;
            this.contentStartX = (float)offset;
        } else {
            this.contentStartX = (float)view.getPaddingLeft();
        }

    }

    /**
     * Draws the shown blocks left to right from contentStartX. Each block's horizontal midpoint is
     * passed as x and each label is drawn after its start margin. x then advances by the block
     * width, the label width and both margins. Example: start 10, first block 40, label 8 and
     * margins 3 and 3 put the second block at 64.
     */
    public void draw(Canvas canvas) {
        float startX = this.contentStartX;
        if(this.firstBlockVisible) {
            String firstText = padTwoDigits(this.firstValue);
            canvas.drawText(firstText, startX + this.firstBlockWidth / 2.0F, this.textBaseline, this.numberPaint);

            if(this.firstLabelWidth > 0.0F) {
                canvas.drawText(this.firstLabel, startX + this.firstBlockWidth + this.firstLabelStartMargin, this.firstLabelBaseline, this.labelPaint);
            }

            startX += this.firstBlockWidth + this.firstLabelWidth + this.firstLabelStartMargin + this.firstLabelEndMargin;
        }

        if(this.secondBlockVisible) {
            String secondText = padTwoDigits(this.secondValue);
            // In fixed mode the second block uses the "00" width, matching what getTotalWidth
            // counted.
            float secondBlockWidth = this.autoWidth?this.secondBlockWidth:this.digitWidth;
            canvas.drawText(secondText, startX + secondBlockWidth / 2.0F, this.textBaseline, this.numberPaint);
            if(this.secondLabelWidth > 0.0F) {
                canvas.drawText(this.secondLabel, startX + secondBlockWidth + this.secondLabelStartMargin, this.secondLabelBaseline, this.labelPaint);
            }

            startX += secondBlockWidth + this.secondLabelWidth + this.secondLabelStartMargin + this.secondLabelEndMargin;
        }

        // The third and fourth blocks always use digitWidth; their labels come from the fourth*
        // and third* fields respectively.
        if(this.thirdBlockVisible) {
            String thirdText = padTwoDigits(this.thirdValue);
            canvas.drawText(thirdText, startX + this.digitWidth / 2.0F, this.textBaseline, this.numberPaint);
            if(this.fourthLabelWidth > 0.0F) {
                canvas.drawText(this.fourthLabel, startX + this.digitWidth + this.fourthLabelStartMargin, this.fourthLabelBaseline, this.labelPaint);
            }

            startX += this.digitWidth + this.fourthLabelWidth + this.fourthLabelStartMargin + this.fourthLabelEndMargin;
        }

        // The fourth block is the last one drawn, so x is not advanced after it.
        if(this.fourthBlockVisible) {
            String fourthText = padTwoDigits(this.fourthValue);
            canvas.drawText(fourthText, startX + this.digitWidth / 2.0F, this.textBaseline, this.numberPaint);
            if(this.thirdLabelWidth > 0.0F) {
                canvas.drawText(this.thirdLabel, startX + this.digitWidth + this.thirdLabelStartMargin, this.thirdLabelBaseline, this.labelPaint);
            }
        }

    }

    /**
     * Applies the requested visibility, restoring saved margins when a block turns on. It also
     * restores default labels where a neighbour's change alters which label a slot shows. Widths
     * are not remeasured here.
     */
    public boolean updateBlockVisibility(boolean firstVisible, boolean secondVisible, boolean thirdVisible, boolean fourthVisible, boolean fifthVisible) {
        boolean changed = false;
        // A fifth block without the fourth is not allowed, so it is forced off first; fourth false
        // with fifth true hides both.
        if(!fourthVisible) {
            fifthVisible = false;
        }

        if(this.firstBlockVisible != firstVisible) {
            this.firstBlockVisible = firstVisible;
            if(firstVisible) {
                this.firstLabelStartMargin = this.savedFirstStartMargin;
                this.firstLabelEndMargin = this.savedFirstEndMargin;
            }
        }

        if(this.secondBlockVisible != secondVisible) {
            this.secondBlockVisible = secondVisible;
            if(secondVisible) {
                this.secondLabelStartMargin = this.savedSecondStartMargin;
                this.secondLabelEndMargin = this.savedSecondEndMargin;
            }
        }

        if(this.thirdBlockVisible != thirdVisible) {
            this.thirdBlockVisible = thirdVisible;
            if(thirdVisible) {
                this.fourthLabelStartMargin = this.savedFourthStartMargin;
                this.fourthLabelEndMargin = this.savedFourthEndMargin;
                // Reinstates the default label that measureLabels may have replaced with ':' or
                // the shared text.
                this.fourthLabel = this.defaultFourthLabel;
            }
        }

        // Only changes of the last two blocks are reported
        if(this.fourthBlockVisible != fourthVisible) {
            this.fourthBlockVisible = fourthVisible;
            changed = true;
            if(fourthVisible) {
                this.thirdLabelStartMargin = this.savedThirdStartMargin;
                this.thirdLabelEndMargin = this.savedThirdEndMargin;
                this.thirdLabel = this.defaultThirdLabel;
            } else {
                this.fourthLabel = this.defaultFourthLabel;
            }

            // The label after the third block depends on the fourth block, so its margins are
            // reset whichever way the fourth toggles.
            this.fourthLabelStartMargin = this.savedFourthStartMargin;
            this.fourthLabelEndMargin = this.savedFourthEndMargin;
        }

        if(this.fifthBlockVisible != fifthVisible) {
            this.fifthBlockVisible = fifthVisible;
            changed = true;
            if(fifthVisible) {
                this.fifthLabelStartMargin = this.savedFifthStartMargin;
            } else {
                this.thirdLabel = this.defaultThirdLabel;
            }

            // The label after the fourth block depends on the fifth, so its margins are reset on
            // either toggle.
            this.thirdLabelStartMargin = this.savedThirdStartMargin;
            this.thirdLabelEndMargin = this.savedThirdEndMargin;
        }

        return changed;
    }

    /**
     * Derives visibility from the current values and applies at most one change per call,
     * returning true when it did so. When not frozen, the first block appears once firstValue is
     * positive and disappears at zero. Without fixedDisplay, the second block also tracks whether
     * firstValue or secondValue is positive, hiding together with the first when both are zero.
     * When frozen, only the second block is adjusted, and only without fixedDisplay.
     */
    public boolean refreshBlocks() {
        if(!this.frozen) {
            // Example: first hidden and firstValue 2 shows it, and also shows the second block
            // unless fixedDisplay is set.
            if(!this.firstBlockVisible && this.firstValue > 0) {
                if(!this.fixedDisplay) {
                    this.updateBlockVisibility(true, true, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                } else {
                    this.updateBlockVisibility(true, this.secondBlockVisible, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                }
                return true;
            }

            // Example: firstValue 0 and secondValue 5 with the first shown hides only the first;
            // the next call then finds nothing to change and returns false.
            if(this.firstBlockVisible && this.firstValue == 0) {
                this.updateBlockVisibility(false, this.secondBlockVisible, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                return true;
            }

            if(!this.fixedDisplay) {
                if(!this.secondBlockVisible && (this.firstValue > 0 || this.secondValue > 0)) {
                    this.updateBlockVisibility(this.firstBlockVisible, true, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                    return true;
                }

                if(this.secondBlockVisible && this.firstValue == 0 && this.secondValue == 0) {
                    this.updateBlockVisibility(false, false, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                    return true;
                }
            }
        } else if(!this.fixedDisplay) {
            if(!this.secondBlockVisible && (this.firstValue > 0 || this.secondValue > 0)) {
                this.updateBlockVisibility(this.firstBlockVisible, true, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                return true;
            }

            if(this.secondBlockVisible && this.firstValue == 0 && this.secondValue == 0) {
                this.updateBlockVisibility(this.firstBlockVisible, false, this.thirdBlockVisible, this.fourthBlockVisible, this.fifthBlockVisible);
                return true;
            }
        }

        return false;
    }

    /**
     * Switches showFullValue at the 99/100 boundary while the first block is shown: 100 turns it
     * on and 99 turns it back off. Returns true on a switch, since getWidth will then give a
     * different width.
     */
    public boolean updateDynamicWidth() {
        boolean changed = false;
        if(this.firstBlockVisible) {
            if(!this.showFullValue && this.firstValue > 99) {
                this.showFullValue = true;
                changed = true;
            } else if(this.showFullValue && this.firstValue <= 99) {
                this.showFullValue = false;
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Stores the values only; visibility and widths are left to refreshBlocks and
     * updateDynamicWidth.
     */
    public void setValues(int firstValue, int secondValue, int thirdValue, int fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    /**
     * Measures labels and margins, then the "00" digit bounds; getWidth, layoutInView and draw all
     * read what this sets.
     */
    public void init() {
        this.measureLabels();
        this.measureDigits();
    }

}
