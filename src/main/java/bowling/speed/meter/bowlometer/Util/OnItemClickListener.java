/*
 * Callback an adapter invokes with the tapped view and its list position.
 */
package bowling.speed.meter.bowlometer.Util;

import android.view.View;

public interface OnItemClickListener {
    void OnClick(View view, int pos);
}
