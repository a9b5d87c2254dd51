/*
 * Click handler for one activator grid cell. It stores the cell's number as the saved target for
 * grid "M", or as the saved modulus for any other grid, then redraws both grids so the allowed
 * ranges follow the new value.
 */
package com.tortavel.android.deepware.brainwaves.core;

import android.view.View;

class GridCellClickListener implements View.OnClickListener {
	final ActivatorScreen owner;
	private final String gridName;
	private final StepCondition cell;
	private final int value;

	GridCellClickListener(ActivatorScreen s, String grid, StepCondition data, int iteration) {
		owner = s; gridName = grid; cell = data; value = iteration;
	}

	@Override
	public void onClick(View view) {
		if (gridName.equals("M"))
			cell.setSavedTarget(value);
		else
			cell.setSavedModulus(value);

		owner.refreshGrids(cell);
	}

}
