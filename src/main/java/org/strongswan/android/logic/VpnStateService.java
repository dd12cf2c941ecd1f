package org.strongswan.android.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.strongswan.android.data.VpnProfile;

/**
 * Holds the state of the VPN connection and tells its listeners of every change. The tunnel is
 * handed the profile to connect and reports its states and errors back here.
 */
public class VpnStateService extends Service {
    /**
     * Seconds until a connection that failed is tried again.
     */
    private static final int RETRY_TIMEOUT = 10;

    /**
     * Called in registration order; a listener added twice is called twice.
     */
    private final List<VpnStateListener> mListeners = new ArrayList<>();
    private final IBinder mBinder = new LocalBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CharonTunnel mTunnel = new CharonTunnel(this);
    private State mState = State.DISABLED;
    private ErrorState mError = ErrorState.NO_ERROR;
    private VpnProfile mProfile;
    /**
     * mRetryTimeout is the full wait and mRetryIn the seconds left; both are 0 when no retry is
     * pending.
     */
    private int mRetryTimeout;
    private int mRetryIn;

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
    }

    public enum ErrorState {
        NO_ERROR,
        LOOKUP_FAILED,
    }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final Runnable mRetryTick = new Runnable() {
        @Override
        public void run() {
            // setError announces 10, the ticks announce 9 down to 1, and the tick that reaches 0
            // reconnects instead of notifying.
            mRetryIn--;
            if (mRetryIn > 0) {
                mHandler.postDelayed(this, 1000);
                notifyListeners();
            } else {
                // connect clears the error and both counters before it starts the tunnel again.
                connect(mProfile);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // A pending tick would otherwise call connect on a destroyed service.
        mHandler.removeCallbacks(mRetryTick);
        super.onDestroy();
    }

    public void registerListener(VpnStateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        mListeners.remove(listener);
    }

    public State getState() {
        return mState;
    }

    public ErrorState getErrorState() {
        return mError;
    }

    public int getRetryIn() {
        return mRetryIn;
    }

    public int getRetryTimeout() {
        return mRetryTimeout;
    }

    /**
     * Connects the given profile, ending any retry that is pending.
     */
    public void connect(VpnProfile profile) {
        // Cleared first so a retry still counting down cannot start a second connect.
        clearError();
        mProfile = profile;
        mTunnel.connect(profile);
    }

    public void disconnect() {
        clearError();
        mTunnel.disconnect();
    }

    /**
     * Ends any error and the retry that it started.
     */
    private void clearError() {
        mHandler.removeCallbacks(mRetryTick);
        mError = ErrorState.NO_ERROR;
        mRetryTimeout = mRetryIn = 0;
    }

    /**
     * Called by the tunnel with each state that it reaches.
     */
    void setState(State state) {
        mState = state;
        notifyListeners();
    }

    /**
     * Called by the tunnel when the connection failed; it is tried again after RETRY_TIMEOUT.
     */
    void setError(ErrorState error) {
        mError = error;
        // The failed connection counts as disabled while the retry waits.
        mState = State.DISABLED;
        mRetryTimeout = mRetryIn = RETRY_TIMEOUT;
        // The first tick comes one second from now.
        mHandler.postDelayed(mRetryTick, 1000);
        notifyListeners();
    }

    private void notifyListeners() {
        // Iterates over a copy so a listener may unregister itself inside stateChanged.
        for (VpnStateListener listener : new ArrayList<>(mListeners)) {
            listener.stateChanged();
        }
    }
}
