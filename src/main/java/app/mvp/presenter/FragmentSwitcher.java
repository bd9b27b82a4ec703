/*
 * Switches between two tabs that share one activity container. Each call runs one fragment
 * transaction that hides whatever has been created so far and then makes the chosen tab visible.
 * The two fields keep their fragments across calls, so each fragment is added at most once.
 */
package app.mvp.presenter;

import androidx.fragment.app.FragmentTransaction;

import com.pelvivik.wwparkingmanage.R;
import com.pelvivik.wwparkingmanage.base.BaseActivity;
import com.pelvivik.wwparkingmanage.view.fragment.MainFragment;
import com.pelvivik.wwparkingmanage.view.fragment.MeFragment;

public class FragmentSwitcher {

    public MainFragment mainFragment;
    public MeFragment meFragment;

    public void showTab(BaseActivity activity, int index) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // Hiding both before the switch means only the selected tab is visible once the
        // transaction commits.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }

        // Fragments are created lazily on first selection and afterwards only shown or hidden
        switch (index) {
            case 0:
                if (mainFragment != null) {
                    transaction.show(mainFragment);
                } else {
                    mainFragment = new MainFragment();
                    transaction.add(R.id.container, mainFragment);
                }
                break;
            // An index other than 0 or 1 matches no case, so after the commit both fragments stay
            // hidden.
            case 1:
                if (meFragment != null) {
                    transaction.show(meFragment);
                } else {
                    meFragment = new MeFragment();
                    transaction.add(R.id.container, meFragment);
                }
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, but this
        // change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
