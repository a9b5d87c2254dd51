/*
 * Builds the activator editor. Two number grids pick a target M and a modulus N on a
 * StepCondition, and four mode options choose how M and N are applied. createView saves the
 * condition's state, creates the grid rows and the options row, and then fills them. A grid cell
 * click goes through GridCellClickListener back to refreshGrids. The grids bound each other: M
 * cannot be picked above N and N cannot be picked below M, so both are redrawn after any cell
 * click.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.content.res.Configuration;

import com.tortavel.android.deepware.brainwaves.lite.R;
import com.tortavel.android.deepware.brainwaves.util.ContentView;
import com.tortavel.android.deepware.brainwaves.util.HorizontalAutoScroll;
import com.tortavel.android.deepware.brainwaves.util.HorizontalLinearLayout;
import com.tortavel.android.deepware.brainwaves.util.StyledTextView;

public class ActivatorScreen extends PresetsMenu {
	/**
	 * Holds the four mode rows. createView assigns it, and buildModeOptions clears and refills it,
	 * so buildModeOptions needs createView to have run first.
	 */
	ContentView optionsRow;
	/**
	 * Container for the M grid's columns. It is null until createView assigns it, and buildGrid
	 * clears and refills it on every refresh.
	 */
	ContentView mRow;
	/**
	 * Container for the N grid's columns, with the same lifecycle as mRow.
	 */
	ContentView nRow;

	/** constructor */
	public ActivatorScreen(VerticalAlphaSound sound, String message) {
		super(sound, message);
	}

	/**
	 * Redraws both grids from the saved values, each bounded by the other. For example, with M = 3
	 * and N = 8, the M grid offers 1 to 8 and the N grid offers 3 to 128, with 3 and 8 shown as
	 * selected.
	 */
	public void refreshGrids(StepCondition data) {
		int m = data.getSavedTarget();
		int n = data.getSavedModulus();

		buildGrid(data, "M", m, 1, n);
		buildGrid(data, "N", n, m, 128);
	}

	/**
	 * Rebuilds one grid from scratch; any grid name other than "M" targets the N row. Cells run
	 * from 1 to columns × rows, which is 128 in both orientations. The selected value is
	 * highlighted without a listener, values in min..max get a listener carrying their number, and
	 * all other values are dimmed and inert.
	 */
	public void buildGrid(StepCondition data, String grid, int value, int min, int max) {
		if (grid.equals("M"))
			mRow.removeAllViews();
		else
			nRow.removeAllViews();

		int columns = gridColumns();
		int rows = gridRows();

		for (int c = 0; c < columns; c++) {
			// lets build a smallish column
			HorizontalLinearLayout smallColumn = new HorizontalLinearLayout(sound);

			for (int r = 0; r < rows; r ++) {
				// iterate columns from top to bottom by rows
				int n = 1 + r * columns + c;

				HelpTextButton cell = new HelpTextButton(sound);
				cell.sizer.resetSize();

				// The selected check comes first, so the current value never gets a listener even
				// though it lies inside the range.
				if (n == value) {
					cell.showEnabled();
				} else {
					if (n >= min && n <= max) {
						cell.showNeutral();
						cell.setOnClickListener(new GridCellClickListener(this, grid, data, n));
					} else
						cell.showDimmed();
				}

				cell.setText(n + "");

				smallColumn.addChild(cell);
			}

			if (grid.equals("M"))
				mRow.addChild(smallColumn);
			else
				nRow.addChild(smallColumn);
		}
	}

	/** builds the activator mode options */
	public void buildModeOptions(StepCondition data) {
		// Clearing first keeps repeated calls from stacking duplicate rows.
		optionsRow.removeAllViews();

		int mode = data.getMode();

		// structure
		HorizontalLinearLayout diceRow = new HorizontalLinearLayout(sound);
		diceRow.sizer.applyFillWeighted();
		diceRow.visibilityController.makeVisible();

		// Each option's listener carries a mode code: 0 for random M out of N, 10 for the Mth bar
		// of every N, 11 for the first M bars and 12 for the last M bars. These codes match the
		// switch cases below.
		HelpTextButton diceOption = new HelpTextButton(sound);
		diceOption.textController.setTextFromResource(R.string.transition_param_activator_active_randomly_m_out_of_n_times);
		diceOption.setOnClickListener(
			new ModeOptionClickListener(this, data, 0)
		);

		HorizontalLinearLayout barRow = new HorizontalLinearLayout(sound);
		barRow.sizer.applyFillWeighted();
		barRow.visibilityController.makeVisible();

		HelpTextButton barOption = new HelpTextButton(sound);
		barOption.textController.setTextFromResource(R.string.transition_param_activator_active_on_m_bar_every_n_bars);
		barOption.setOnClickListener(
			new ModeOptionClickListener(this, data, 10)
		);

		HorizontalLinearLayout firstBarsRow = new HorizontalLinearLayout(sound);
		firstBarsRow.sizer.applyFillWeighted();
		firstBarsRow.visibilityController.makeVisible();

		HelpTextButton firstBarsOption = new HelpTextButton(sound);
		firstBarsOption.textController.setTextFromResource(R.string.transition_param_activator_active_on_first_m_bars_every_n_bars);
		firstBarsOption.setOnClickListener(
			new ModeOptionClickListener(this, data, 11)
		);

		HorizontalLinearLayout lastBarsRow = new HorizontalLinearLayout(sound);
		lastBarsRow.sizer.applyFillWeighted();
		lastBarsRow.visibilityController.makeVisible();

		HelpTextButton lastBarsOption = new HelpTextButton(sound);
		lastBarsOption.textController.setTextFromResource(R.string.transition_param_activator_active_on_last_m_bars_every_n_bars);
		lastBarsOption.setOnClickListener(
			new ModeOptionClickListener(this, data, 12)
		);

		// color options
		switch (mode) {

			// One option is marked enabled for each known mode. For any other mode value no case
			// matches, and none of the four options gets a state call.
			case 0:
				diceOption.showEnabled();
				barOption.showNeutral();
				firstBarsOption.showNeutral();
				lastBarsOption.showNeutral();
				break;

			case 10:
				diceOption.showNeutral();
				barOption.showEnabled();
				firstBarsOption.showNeutral();
				lastBarsOption.showNeutral();
				break;

			case 11:
				diceOption.showNeutral();
				barOption.showNeutral();
				firstBarsOption.showEnabled();
				lastBarsOption.showNeutral();
				break;

			case 12:
				diceOption.showNeutral();
				barOption.showNeutral();
				firstBarsOption.showNeutral();
				lastBarsOption.showEnabled();
				break;
		}

		// These calls run after the state calls, so all four labels end up white whatever the
		// mode.
		diceOption.textController.setTextColorResource(R.color.blanco);
		barOption.textController.setTextColorResource(R.color.blanco);
		firstBarsOption.textController.setTextColorResource(R.color.blanco);
		lastBarsOption.textController.setTextColorResource(R.color.blanco);

		// structure
		diceRow. addChild(new TipButton(sound, "icon_tmode_dice"))
				.addChild(diceOption)
				.addChild(new TipButton(sound, "icon_tmode_dice"));

		barRow. addChild(new TipButton(sound, "icon_tmode_bar"))
				.addChild(barOption)
				.addChild(new TipButton(sound, "icon_tmode_bar"));

		firstBarsRow. addChild(new TipButton(sound, "icon_tmode_firstbars"))
				.addChild(firstBarsOption)
				.addChild(new TipButton(sound, "icon_tmode_firstbars"));

		lastBarsRow. addChild(new TipButton(sound, "icon_tmode_lastbars"))
				.addChild(lastBarsOption)
				.addChild(new TipButton(sound, "icon_tmode_lastbars"));

		// Rows are added in the order bar, first bars, last bars, dice, so the random option is
		// listed last although it is built first.
		optionsRow. addChild(barRow)
					.addChild(firstBarsRow)
					.addChild(lastBarsRow)
					.addChild(diceRow);

	}

	/** build contents */
	@Override
	public void createView() {
		StyledTextView mLabel;
		StyledTextView nLabel;

		buttons.sizer.resetSize();

		// data must be a StepCondition; otherwise the cast throws ClassCastException.
		StepCondition data = (StepCondition) this.data;

		// saveState runs before any grid is drawn; refreshGrids then reads getSavedTarget and
		// getSavedModulus.
		data.saveState();

		// render grids
		HorizontalLinearLayout rowsPanel = new HorizontalLinearLayout(sound);
		rowsPanel.sizer.applyMatchParent();
		rowsPanel.visibilityController.makeVisible();

		// M total
		ContentView mRowPanel = new ContentView(sound);
		mRowPanel.sizer.applyWrapContent();
		mRowPanel.setBack(VerticalAlphaSound.getMachineBackground(data));

		HorizontalAutoScroll mScroller = new HorizontalAutoScroll(sound);
		// The scroller size depends on gridColumns, so it follows the orientation along with the
		// grid. The N scroller uses the same size.
		mScroller.sizer.setSize(4.5f, gridColumns());

		// mRow must be assigned here, before refreshGrids below, because buildGrid calls
		// removeAllViews and addChild on it.
		mRow = new ContentView(sound);
		mRow.sizer.applyWrapContent();
		mScroller.addView(mRow);

		mLabel = new StyledTextView(sound);
		mLabel.sizer.setWidthRatio(1.0f);
		mLabel.textGravity.centerText();
		mLabel.textController.setStyle(VerticalAlphaSound.secondaryStyle);
		mLabel.textController.setItalic();
		mLabel.textController.setTextColorResource(R.color.blanco);
		mLabel.setText("M");

		mRowPanel.addChild(mLabel).addChild(mScroller);

		// N total
		ContentView nRowPanel = new ContentView(sound);
		nRowPanel.sizer.applyWrapContent();
		nRowPanel.setBack(VerticalAlphaSound.getMachineBackground(data));

		HorizontalAutoScroll nScroller = new HorizontalAutoScroll(sound);
		nScroller.sizer.setSize(4.5f, gridColumns());

		nRow = new ContentView(sound);
		nRow.sizer.applyWrapContent();
		nScroller.addView(nRow);

		nLabel = new StyledTextView(sound);
		nLabel.sizer.setWidthRatio(1.0f);
		nLabel.textGravity.centerText();
		nLabel.textController.setStyle(VerticalAlphaSound.secondaryStyle);
		nLabel.textController.setItalic();
		nLabel.textController.setTextColorResource(R.color.blanco);
		nLabel.setText("N");

		nRowPanel.addChild(nLabel).addChild(nScroller);

		rowsPanel.addChild(mRowPanel).addDefaultSpacer().addChild(nRowPanel);

		// This call is placed after both mRow and nRow exist, which buildGrid needs.
		refreshGrids(data);

		// render options
		optionsRow = new ContentView(sound);
		optionsRow.sizer.setWidthRatio((float) (VerticalAlphaSound.unitSize - 2));
		optionsRow.visibilityController.makeVisible();
		optionsRow.setBack("bg_blue");

		buildModeOptions(data);

		// The final list order is the grids, a footer-sized spacer, the mode options, then a
		// spacer of two half units.
		list.addChild(rowsPanel);
		list.addSpacer(sound.footer);
		list.addChild(optionsRow);
		list.addSpacer(sound.halfUnit * 2);
	}

	/**
	 * Portrait gives 8 columns by 16 rows and landscape gives 4 by 32. Both make 128 cells, the N
	 * grid's upper bound.
	 */
	public int gridColumns() {return sound.orientation == Configuration.ORIENTATION_PORTRAIT ? 8 : 4;}
	public int gridRows() {return sound.orientation == Configuration.ORIENTATION_PORTRAIT ? 16 : 32;}

}
