package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class GridCellClickListener implements View.OnClickListener {
	final ActivatorScreen owner;
	private final String me;
	private final StepCondition cell;
	private final int n;

	GridCellClickListener(ActivatorScreen s, String grid, StepCondition data, int iteration) {
		owner = s; me = grid; cell = data; n = iteration;
	}

	@Override
	public void onClick(View view) {
		// Any grid name other than "M" writes the modulus.
		if (me.equals("M"))
			cell.setSavedTarget(n);
		else
			cell.setSavedModulus(n);

		// Both grids are redrawn because changing one value shifts the other grid's valid range.
		owner.refreshGrids(cell);
	}

}
