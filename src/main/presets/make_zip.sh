#!/bin/sh
# Makes src/main/res/raw/presets.zip (R.raw.presets) from the preset folders beside this script.
cd "$(dirname "$0")" && rm -f ../res/raw/presets.zip && zip -q -r -X ../res/raw/presets.zip mixer noise click chord track
