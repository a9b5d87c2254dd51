/*
 * Shared base for the app's screens. onCreate builds a vertical scroll view that holds the capture
 * layout, and subclasses fill that layout. The class also supplies helpers for logos, the edition
 * label and relative timestamps. Static helpers map a unit's class to a title resource or to
 * drawable names, and map numeric criteria codes to localized labels through appContext. The label
 * helpers need appContext to be set before they run, and each returns an empty string for an
 * unknown code.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.os.Bundle;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.CaptureLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledImageView;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;
import com.tortavel.android.deepware.brainwaves.util.VerticalAutoScroll;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public abstract class BaseScreenActivity extends BrainwaveActivity {

    /**
     * Locale.ENGLISH keeps month and weekday names in English whatever the device locale is. These
     * are instance fields, so each screen has its own formatters. SimpleDateFormat keeps internal
     * state, so each formatter should be used from one thread. formatTimestamp picks one of these
     * four patterns.
     */
    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy MMM dd HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM dd HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE dd HH:mm:ss", Locale.ENGLISH);
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    public static int defaultLayout = 1;
    /**
     * Created in onCreate and null until it runs.
     */
    VerticalAutoScroll scrollView;

    /**
     * The checks run in this order, so a class that matches several tests gets the first match.
     * Any other source, null included, gets the mixer title.
     */
    public static int getPresetTitleRes(AudioSource m) {
        if (m instanceof NoiseTrack) {
            return R.string.uber_select_noise_presets;
        } else if (m instanceof ChordSequencer) {
            return R.string.uber_select_chord_presets;
        } else if (m instanceof ClickTrack) {
            return R.string.uber_select_click_presets;
        }
        return R.string.uber_select_mixer_presets;
    }

    /**
     * Returns a drawable name, not a resource id. Units are grouped by class into noise, chord,
     * click and timer names. Anything else, null included, keeps machine_bg.
     */
    public static String getMachineBackground(ToggleableUnit m) {
        String machineBg = "machine_bg";
        if (m instanceof NoiseTrack || m instanceof NoteShiftEffect) {
            machineBg = "machine_noise_bg";
        } else if (m instanceof ChordSequencer || m instanceof ChordNote
                || m instanceof ChordMutationEffect || m instanceof EffectChain) {
            machineBg = "machine_chord_bg";
        } else if (m instanceof ClickTrack || m instanceof TransposeEffect) {
            machineBg = "machine_click_bg";
        } else if (m instanceof RotateEffect) {
            machineBg = "machine_timer_bg";
        }
        return machineBg;
    }

    /**
     * Uses the same class grouping as getMachineBackground, with one enabled name and one disabled
     * name per group. An enabled unit outside every group gets rack_enabled, and a disabled one
     * keeps rack_disabled. Unlike getMachineBackground, m must not be null, because isEnabled is
     * called first.
     */
    public static String getRackStateBackground(ToggleableUnit m) {
        String rackBg = "rack_disabled";
        if (m.isEnabled()) {
            if (m instanceof NoiseTrack || m instanceof NoteShiftEffect) {
                rackBg = "rack_noise_enabled";
            } else if (m instanceof ChordSequencer || m instanceof ChordNote
                    || m instanceof ChordMutationEffect || m instanceof EffectChain) {
                rackBg = "rack_chord_enabled";
            } else if (m instanceof ClickTrack || m instanceof TransposeEffect) {
                rackBg = "rack_click_enabled";
            } else if (m instanceof RotateEffect) {
                rackBg = "rack_timer_enabled";
            } else {
                rackBg = "rack_enabled";
            }
        } else {
            if (m instanceof NoiseTrack || m instanceof NoteShiftEffect) {
                rackBg = "rack_noise_disabled";
            } else if (m instanceof ChordSequencer || m instanceof ChordNote
                    || m instanceof ChordMutationEffect || m instanceof EffectChain) {
                rackBg = "rack_chord_disabled";
            } else if (m instanceof ClickTrack || m instanceof TransposeEffect) {
                rackBg = "rack_click_disabled";
            } else if (m instanceof RotateEffect) {
                rackBg = "rack_timer_disabled";
            }
        }
        return rackBg;
    }

    /**
     * Maps a criteria code to its label; for example, 113 gives the more-to-less consonant string.
     * A code without a case, such as 119, returns the empty string.
     */
    public static String getNote2TrackCriteriaLabel(int value) {
        String returnVal = "";
        switch (value) {
            case 111:
                returnVal = appContext.getString(R.string.note2track_criteria_order_original);
                break;
            case 112:
                returnVal = appContext.getString(R.string.note2track_criteria_order_reversed);
                break;
            case 113:
                returnVal = appContext.getString(R.string.note2track_criteria_more2less_consonant);
                break;
            case 114:
                returnVal = appContext.getString(R.string.note2track_criteria_less2more_consonant);
                break;
            case 115:
                returnVal = appContext.getString(R.string.note2track_criteria_more2less_strong);
                break;
            case 116:
                returnVal = appContext.getString(R.string.note2track_criteria_less2more_strong);
                break;
            case 117:
                returnVal = appContext.getString(R.string.note2track_criteria_more2less_varied);
                break;
            case 118:
                returnVal = appContext.getString(R.string.note2track_criteria_less2more_varied);
                break;
            case 141:
                returnVal = appContext.getString(R.string.note2track_criteria_rotate_up);
                break;
            case 142:
                returnVal = appContext.getString(R.string.note2track_criteria_rotate_down);
                break;
            case 151:
                returnVal = appContext.getString(R.string.note2track_criteria_open_harmony);
                break;
            case 152:
                returnVal = appContext.getString(R.string.note2track_criteria_closed_harmony);
                break;
            case 100:
                returnVal = appContext.getString(R.string.note2track_criteria_random);
                break;
        }
        return returnVal;
    }


    /**
     * Shares codes 113 to 118 with getNote2TrackCriteriaLabel but returns the chord mutation
     * strings. 100 and any other unlisted code give an empty label.
     */
    public static String getChordMutationCriteriaLabel(int mutationCriteria) {
        String mutationCriteriaLabel = "";
        switch (mutationCriteria) {
            case 113:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_consonant);
                break;
            case 114:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_less_consonant);
                break;
            case 115:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_strong);
                break;
            case 116:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_less_strong);
                break;
            case 117:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_varied);
                break;
            case 118:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_less_varied);
                break;
            case 130:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_major);
                break;
            case 131:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_minor);
                break;
            case 132:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_seventh);
                break;
            case 133:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_sixth);
                break;
            case 134:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_diminished);
                break;
            case 135:
                mutationCriteriaLabel = appContext.getString(R.string.chord_mutation_criteria_most_augmented);
                break;
        }
        return mutationCriteriaLabel;
    }

    /**
     * The ranges are tested in the order low, standard, mid, high, and CriteriaCodes defines their
     * bounds. Low gives "Track n". Mid and high give Raise or Lower n with the note-place word,
     * singular only when n is 1. A standard code without a case, or a code outside every range,
     * yields an empty label.
     */
    public static String getNote2ShiftCriteriaLabel(int criterion) {
        String label = "";
        if (CriteriaCodes.isLowRange(criterion)) {
            // A low-range code becomes its number through CriteriaCodes.toIndex, the same
            // conversion the mid and high ranges use.
            label = appContext.getString(R.string.word_Track) + " " + CriteriaCodes.toIndex(criterion);
        } else if (CriteriaCodes.isStandardRange(criterion)) {
            switch (criterion) {
                case 100:
                    label = appContext.getString(R.string.note2shift_criteria_random);
                    break;
                case 113:
                    label = appContext.getString(R.string.note2shift_criteria_most_consonant);
                    break;
                case 114:
                    label = appContext.getString(R.string.note2shift_criteria_less_consonant);
                    break;
                case 115:
                    label = appContext.getString(R.string.note2shift_criteria_most_strong);
                    break;
                case 116:
                    label = appContext.getString(R.string.note2shift_criteria_less_strong);
                    break;
                case 117:
                    label = appContext.getString(R.string.note2shift_criteria_most_varied);
                    break;
                case 118:
                    label = appContext.getString(R.string.note2shift_criteria_less_varied);
                    break;
            }
        } else if (CriteriaCodes.isMidRange(criterion)) {
            int index = CriteriaCodes.toIndex(criterion);
            label = appContext.getString(R.string.word_Raise)
                    + " " + index
                    + " " + ((index == 1) ? appContext.getString(R.string.word_noteplace) : appContext.getString(R.string.word_noteplaces));
        } else if (CriteriaCodes.isHighRange(criterion)) {
            int index = CriteriaCodes.toIndex(criterion);
            label = appContext.getString(R.string.word_Lower)
                    + " " + index
                    + " " + ((index == 1) ? appContext.getString(R.string.word_noteplace) : appContext.getString(R.string.word_noteplaces));
        }
        return label;
    }

    /**
     * Subclasses can override this to show another edition name in buildEditionPanel.
     */
    public String getEditionName() {
        return getString(R.string.edition_legacy_edition);
    }

    public StyledTextView buildEditionPanel() {
        StyledTextView panel = new StyledTextView(this);
        // The text is the edition name, a dash, then the version name from contextHelper.
        panel.setText(getEditionName() + " - " + contextHelper.checkVersionName());
        panel.textController.applyTypeface(BrainwaveActivity.mainFont);
        panel.textController.setTextColorResource(R.color.gris_62);
        panel.textController.makeBold();
        panel.sizer.applyFillWeighted();
        panel.textGravity.centerText();
        return panel;
    }

    /**
     * Compares the timestamp's year, week and day with the current time. Both are read through
     * GregorianCalendar in the default time zone and locale.
     */
    protected String formatTimestamp(long timestamp) {
        final Calendar nowCalendar = new GregorianCalendar();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        final Calendar timestampCalendar = new GregorianCalendar();
        timestampCalendar.setTimeInMillis(timestamp);
        // An earlier year gets the full date. A later year falls through to the week test, because
        // only smaller years are checked here.
        if (timestampCalendar.get(Calendar.YEAR) < nowCalendar.get(Calendar.YEAR)) {
            return fullDateFormat.format(timestampCalendar.getTime());
        } else if (timestampCalendar.get(Calendar.WEEK_OF_YEAR) != nowCalendar.get(Calendar.WEEK_OF_YEAR)) {
            return monthDayFormat.format(timestampCalendar.getTime());
        } else if (timestampCalendar.get(Calendar.DAY_OF_YEAR) < nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            return weekdayFormat.format(timestampCalendar.getTime());
        } else if (timestampCalendar.get(Calendar.DAY_OF_YEAR) > nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            return monthDayFormat.format(timestampCalendar.getTime());
        } else {
            // Only the current day reaches this branch, which gives the localized Today word plus
            // the time.
            return getString(R.string.word_Today) + " " + timeFormat.format(timestampCalendar.getTime());
        }
    }

    /**
     * size becomes the view's width ratio, and center-inside scaling keeps the image's aspect
     * ratio. The other logo builders follow the same steps with another drawable name.
     */
    public StyledImageView createTitleLogo(final int size) {
        final StyledImageView logo = new StyledImageView(this);
        logo.sizer.setWidthRatio((float) size);
        logo.setCenterInside();
        logo.setFront("title_deepware_brainwave");
        return logo;
    }


    public StyledImageView createGraphicLogo(final int size) {
        final StyledImageView logo = new StyledImageView(this);
        logo.sizer.setWidthRatio((float) size);
        logo.setCenterInside();
        logo.setFront("logo_graphic");
        return logo;
    }

    public StyledImageView createDeepwareLogo(final int size) {
        final StyledImageView logo = new StyledImageView(this);
        logo.sizer.setWidthRatio((float) size);
        logo.setCenterInside();
        logo.setFront("logo_cranfcom_deepware");
        return logo;
    }
    @Override
    public void onCreate(Bundle state) {
        // super.onCreate runs before rootLayout is used below.
        super.onCreate(state);

        scrollView = new VerticalAutoScroll(this);
        // Fill viewport stretches the child to the scroll view's height when the content is
        // shorter, so short content still spans the full height.
        scrollView.setFillViewport(true);
        scrollView.sizer.applyMatchParent();

        captureLayout = new CaptureLinearLayout(this);
        // The default spacer is added before any subclass views, so it comes first in the column.
        captureLayout.addDefaultSpacer();
        captureLayout.sizer.applyMatchParent();
        captureLayout.setVertical();

        // Subclasses add their views to captureLayout, which sits inside the scroll view, above the
        // background and under the bars and the overlay.
        scrollView.addView(captureLayout);
        // Index 1 places the scroll view right after the root's first child instead of at the end.
        rootLayout.addView(scrollView, 1);
    }

    public StyledImageView createUmiLogo(int size) {
        final StyledImageView logo = new StyledImageView(this);
        logo.sizer.setWidthRatio((float) size);
        logo.setCenterInside();
        logo.setFront("logo_umi");
        return logo;
    }

}
