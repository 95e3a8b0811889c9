// Stand-in for Play games services' PlayerStats: the player played today, with no churn risk known.
package com.google.android.gms.games.stats;

public class PlayerStats {
    private final int sessions;

    PlayerStats(int sessions) {
        this.sessions = sessions;
    }

    public int getDaysSinceLastPlayed() {
        return 0;
    }

    public int getNumberOfSessions() {
        return sessions;
    }

    public float getChurnProbability() {
        return 0f;
    }
}
