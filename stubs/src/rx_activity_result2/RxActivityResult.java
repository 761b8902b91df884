// Stand-in for RxActivityResult 2 (rx_activity_result2): starts an activity for a result and emits
// that result as an Observable. A headless fragment added to the caller's child fragments starts
// the activity and receives its result, so no holder activity has to be declared.
package rx_activity_result2;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

public final class RxActivityResult {
    private RxActivityResult() {
    }

    /** Kept for the app's start code; the headless fragment needs no activity tracking. */
    public static void register(Application application) {
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment);
    }

    public static final class Builder<T extends Fragment> {
        private final T mTarget;

        Builder(T target) {
            mTarget = target;
        }

        /** Starts the intent when subscribed; emits the result once the activity returns. */
        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                ResultFragment holder = new ResultFragment();
                holder.mIntent = intent;
                holder.mCallback = (resultCode, data) -> {
                    emitter.onNext(new Result<>(mTarget, resultCode, data));
                    emitter.onComplete();
                };
                mTarget.getChildFragmentManager().beginTransaction()
                        .add(holder, ResultFragment.class.getName())
                        .commitNowAllowingStateLoss();
            });
        }
    }

    interface Callback {
        void onResult(int resultCode, Intent data);
    }

    /** The headless fragment: starts the activity once, hands on its result and goes away. */
    public static class ResultFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5254;
        Intent mIntent;
        Callback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mIntent == null) {
                // recreated after the process died: nobody waits for this result any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(mIntent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (mCallback != null) {
                mCallback.onResult(resultCode, data);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
