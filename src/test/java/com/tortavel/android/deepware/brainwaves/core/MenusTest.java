/*
 * Works the preset menus of the main screen the way a user would, then reads back what they show
 * and what they store. Buttons are found by the class of their listener, and for list rows also by
 * the PresetItem that listener holds in a field named category or preset, read through reflection.
 * What a dialog shows is read by joining the texts of its TextViews, so each check matches whole
 * labels between bars. Whether the engine sounds is measured by pulling samples from it directly,
 * with no playback thread running.
 */
package com.tortavel.android.deepware.brainwaves.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.FileUtil;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preset menus from the main screen: list, toggles, load, save, edit, categories, delete. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Folder of the mixer presets; saving and deleting a user preset are checked by its file
	 * appearing in and vanishing from here.
	 */
	static final String MIXER = "cranfcom/deepware/brainwaves/mixer";

	/** Clicks the first view under root whose click listener is of the class. */
	static void click(View root, Class<?> listener) {
		// Takes any root, so it also works inside a dialog's view; asserting that performClick
		// returned true also shows the view has a click listener attached.
		View view = AppHost.findView(root, listener);
		assertNotNull(listener.getSimpleName(), view);
		assertTrue(view.performClick());
		AppHost.idle();
	}

	static View decor(VerticalAlphaSound app) {
		return app.getWindow().getDecorView();
	}

	/** The texts of every non-empty TextView under root, each between '|'. */
	static String texts(View root) {
		// The leading bar puts every text between bars, so a check for "|Mine|" matches the whole
		// label and not part of a longer one; TextViews "Basics" and "Mine" give "|Basics|Mine|".
		return "|" + collect(root);
	}

	static String collect(View root) {
		// Depth first, with a view's own text before its children's; empty TextViews add nothing,
		// so no "||" ever appears.
		String all = root instanceof TextView && ((TextView) root).length() > 0 ? ((TextView) root).getText() + "|" : "";
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				all += collect(((ViewGroup) root).getChildAt(i));
			}
		}
		return all;
	}

	/** The view under root whose click or long-click listener is a listener of the class for the item titled title. */
	static View button(View root, Class<?> listener, String title) throws Exception {
		// Checks both the click and the long-click listener of each view, then searches the
		// children depth first and returns the first match; null, when nothing matches, is how the
		// tests check that a button is absent.
		for (Object l : new Object[] { shadowOf(root).getOnClickListener(), shadowOf(root).getOnLongClickListener() }) {
			if (listener.isInstance(l) && title.equals(titleOf(l))) return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = button(((ViewGroup) root).getChildAt(i), listener, title);
				if (v != null) return v;
			}
		}
		return null;
	}

	/** The title of the category, or else of the preset, a listener acts on. */
	static String titleOf(Object listener) throws Exception {
		// Tries category before preset and reads both as a PresetItem; a listener with neither
		// field gives null, which never equals a title.
		for (String name : new String[] { "category", "preset" }) {
			try {
				// getDeclaredField looks only at the listener's own class, not its superclasses;
				// setAccessible makes private fields readable.
				Field f = listener.getClass().getDeclaredField(name);
				f.setAccessible(true);
				return ((PresetItem) f.get(listener)).getTitle();
			} catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	/**
	 * Root mean square of 8000 samples taken straight from the engine; a steady sample of 200
	 * gives 200, and silence gives 0.
	 */
	static double loudness(SoundEngine engine) {
		double sum = 0;
		for (int i = 0; i < 8000; i++) {
			double s = engine.nextSample(true);
			sum += s * s;
		}
		return Math.sqrt(sum / 8000);
	}

	@Test
	public void listShowsShippedPresetsByCategoryTogglesHideThemAndLoadPlaysOne() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		// The first toolbar step opens the preset list dialog, whose view the lines below read.
		click(decor(app), NextStepClickListener.class);
		String list = texts(app.presetListDialog.view);
		assertTrue(list, list.contains("|" + app.getString(R.string.uber_select_mixer_presets) + "|"));
		// The shipped category holds the shipped preset, with its description.
		assertTrue(list, list.matches("(?s).*\\|Basics\\|Starter presets\\|Relax mix\\|Brown noise.*"));
		assertFalse(list.contains(app.getString(R.string.label_empty_list)));

		// Hiding the factory presets leaves nothing but the empty-list note; showing brings them back.
		click(app.presetListDialog.view, FactoryPresetsToggleListener.class);
		// The factory toggle is read back through isSkipFirstPresetPrompt and the user toggle
		// through isSkipUpgradePrompt; each one reads false after a single tap.
		assertFalse(app.isSkipFirstPresetPrompt());
		list = texts(app.presetListDialog.view);
		assertFalse(list, list.contains("Relax mix"));
		assertTrue(list, list.contains(app.getString(R.string.label_empty_list)));
		click(app.presetListDialog.view, FactoryPresetsToggleListener.class);
		assertTrue(texts(app.presetListDialog.view).contains("|Relax mix|"));
		// The user toggle hides none of the shipped ones.
		click(app.presetListDialog.view, UserPresetsToggleListener.class);
		assertFalse(app.isSkipUpgradePrompt());
		assertTrue(texts(app.presetListDialog.view).contains("|Relax mix|"));

		// Loading while stopped: the engine gets the preset's sources, menus close, it stays stopped.
		click(app.presetListDialog.view, PresetLoadClickListener.class);
		// No ViewWidget is left, so loading closes every open menu and not only the list.
		assertEquals(0, ViewWidget.instances.size());
		assertEquals(3, app.getEngine().getTracks().size());
		assertEquals(3, app.panels.size());
		assertFalse(app.getEngine().isPlaying());
		// The engine is stopped, yet pulling samples gives a loudness above 100, so the loaded
		// sources are enabled and make sound.
		assertTrue(loudness(app.getEngine()) > 100);

		// Loading while playing stops, loads and plays again.
		click(decor(app), PlayClickListener.class);
		click(decor(app), NextStepClickListener.class);
		// The list is opened again and a preset loaded while play runs; play is still running
		// afterwards.
		click(app.presetListDialog.view, PresetLoadClickListener.class);
		assertTrue(app.getEngine().isPlaying());
		app.getEngine().stop();
		// The player thread ends and posts its toolbar update.
		Thread.sleep(500);
		AppHost.idle();
	}

	@Test
	public void saveNewPresetThenEditAndDeleteIt() throws Exception {
		VerticalAlphaSound app = AppHost.startMainScreen();
		click(decor(app), NextStepClickListener.class);
		// With the engine empty, or without the edition gate, Save current configuration is dimmed.
		assertEquals(null, AppHost.findView(app.presetListDialog.view, SaveNewPresetClickListener.class));
		click(app.presetListDialog.view, PresetLoadClickListener.class);
		click(decor(app), EditClickListener.class);
		click(decor(app), NextStepClickListener.class);
		// A preset is loaded and edit mode is on, yet the button is still absent.
		assertEquals(null, AppHost.findView(app.presetListDialog.view, SaveNewPresetClickListener.class));

		BrainwaveActivity.liteVersion = true;
		// Setting liteVersion alone is not enough: refresh rebuilds the list so the save button is
		// created.
		app.presetListDialog.refresh();
		click(app.presetListDialog.view, SaveNewPresetClickListener.class);
		PresetEditMenu form = app.presetEditDialog;
		assertTrue(texts(form.view).contains("|" + app.getString(R.string.uber_title_save_new_preset) + "|"));
		assertTrue(texts(form.view).contains("|" + app.getString(R.string.label_category_required) + "|"));
		form.descriptionField.setText("Slow waves");
		// The category picker lists the source's categories, and its add button makes a user one
		// (timestamp name), which can be picked, edited in edit mode, and deleted by a long press;
		// the shipped one cannot be edited.
		click(form.view, CategoryClickListener.class);
		assertTrue(texts(app.categoryDialog.view).contains("|Basics|"));
		// The shipped category has no edit button.
		assertEquals(null, button(app.categoryDialog.view, EditCategoryClickListener.class, "Basics"));
		click(app.categoryDialog.view, NewCategoryClickListener.class);
		CategoryEditMenu editor = app.createCategoryDialog;
		// performClick returns false when no click listener is attached, which is what a dimmed
		// Save looks like while both fields are empty.
		assertFalse(editor.saveButton.performClick());
		editor.descriptionField.setText("Ours only");
		editor.titleField.setText("Mine");
		assertTrue(editor.saveButton.performClick());
		assertFalse(editor.hasData());
		// A category created here is editable, which is what gives it the edit and delete buttons
		// used below.
		assertTrue(editor.category.isEditable());
		assertTrue(texts(app.categoryDialog.view).contains("|Mine|Ours only|"));
		button(app.categoryDialog.view, CategoryChoiceClickListener.class, "Mine").performClick();
		assertEquals("Mine", form.machine.getCategory().getTitle());
		click(form.view, CategoryClickListener.class);
		// The edit button opens the same editor, filled with the category's current title.
		button(app.categoryDialog.view, EditCategoryClickListener.class, "Mine").performClick();
		assertEquals("Mine", editor.titleField.getText().toString());
		editor.titleField.setText("Ours");
		assertTrue(editor.saveButton.performClick());
		// Reloading from storage shows that the new title was written and the description kept,
		// rather than only changed in memory.
		MachineStore.loadCategoryInfo(app, editor.category);
		assertEquals("Ours|Ours only", editor.category.getTitle() + "|" + editor.category.getDescription());
		assertTrue(texts(app.categoryDialog.view).contains("|Ours|Ours only|"));
		// performLongClick returns true only when the long-click listener handled the press.
		assertTrue(button(app.categoryDialog.view, DeleteCategoryLongClickListener.class, "Ours").performLongClick());
		assertFalse(texts(app.categoryDialog.view).contains("Ours"));
		// Picking a category closes the picker and shows it on the form.
		button(app.categoryDialog.view, CategoryChoiceClickListener.class, "Basics").performClick();
		assertFalse(app.categoryDialog.hasData());
		assertEquals("Basics", form.machine.getCategory().getTitle());
		assertTrue(texts(form.view).contains("|Slow waves|"));
		// An empty title keeps Save dimmed.
		assertFalse(form.saveButton.performClick());
		form.titleField.setText("My waves");
		assertTrue(form.saveButton.performClick());
		AppHost.idle();

		// Saved as a user preset in the category, and listed.
		Machine saved = form.machine;
		assertTrue(saved.isEditable());
		assertTrue(FileUtil.getFileIn(MIXER, saved.getFileName()).exists());
		assertFalse(form.hasData());
		String list = texts(app.presetListDialog.view);
		// The new preset is listed after the Basics heading, under the category it was saved in.
		assertTrue(list, list.matches("(?s).*\\|Basics\\|.*\\|My waves\\|Slow waves\\|.*"));

		// Edit: the form shows the preset; Cancel keeps it, Save stores the new title and keeps the
		// preset's sound, though another one plays.
		float volume = ((AudioSource) app.getEngine().getTracks().get(0)).getVolume();
		((AudioSource) app.getEngine().getTracks().get(0)).setVolume(volume / 2);
		button(app.presetListDialog.view, PresetEditClickListener.class, "My waves").performClick();
		assertTrue(texts(form.view).contains("|" + app.getString(R.string.uber_title_edit_preset_properties) + "|"));
		assertEquals("My waves", form.titleField.getText().toString());
		form.titleField.setText("Other");
		// Cancel closes the form and throws away the typed title "Other", as the later search for
		// "My waves" shows.
		click(form.view, CancelEditClickListener.class);
		assertFalse(form.hasData());
		button(app.presetListDialog.view, PresetEditClickListener.class, "My waves").performClick();
		form.titleField.setText("");
		// An empty title refuses to save in the edit form just as it does for a new preset.
		assertFalse(form.saveButton.performClick());
		form.titleField.setText("Deep waves");
		assertTrue(form.saveButton.performClick());
		list = texts(app.presetListDialog.view);
		assertTrue(list, list.contains("|Deep waves|") && !list.contains("|My waves|"));
		button(app.presetListDialog.view, PresetLoadClickListener.class, "Deep waves").performClick();
		// If the stored volume was 0.6, the engine held 0.3 while the title was edited; loading
		// the preset brings back 0.6, so editing properties does not save the engine's current
		// sound.
		assertEquals(volume, ((AudioSource) app.getEngine().getTracks().get(0)).getVolume(), 0f);
		click(decor(app), NextStepClickListener.class);
		list = texts(app.presetListDialog.view);
		// The shipped preset has no edit button.
		assertEquals(null, button(app.presetListDialog.view, PresetEditClickListener.class, "Relax mix"));

		// A long press on the remove button deletes it; the list shows what is left.
		assertTrue(button(app.presetListDialog.view, PresetDeleteLongClickListener.class, "Deep waves").performLongClick());
		list = texts(app.presetListDialog.view);
		assertTrue(list, !list.contains("Deep waves") && list.contains("|Relax mix|"));
		// The parent of a file given by getFileIn(MIXER, …) is the mixer folder; the deleted
		// preset's file must be gone from it.
		assertFalse(new File(FileUtil.getFileIn(MIXER, "x").getParentFile(), saved.getFileName()).exists());
	}
}
