/*
 * Fragment that only inflates the permission_fragment layout and has no logic of its own.
 */
package bowling.speed.meter.bowlometer.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bowling.speed.meter.bowlometer.R;

public class Permission_Fragment extends Fragment {
    /**
     * Android recreates fragments through this public no-argument constructor, for example after a
     * configuration change or a process restore.
     */
    public Permission_Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.permission_fragment, container, false);

    }
}
