package kr.co.lanretra.pandavpntv.shadowsocksr.job;

/**
 * Refresh of SSR subscriptions. The app's SSR profiles come from its own server list
 * (createProfile on connect), never from a subscription address, so there is nothing to refresh
 * and schedule() sets nothing up.
 */
public class SSRSubUpdateJob {

    public static void schedule() {
    }
}
