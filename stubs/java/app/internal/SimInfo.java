package app.internal;

/**
 * Stands in for the ad SDK's holder of the telephony facts that AppProperties reads once.
 */
final class SimInfo {
    final String networkCountry;
    final String simCountry;
    final String simOperator;

    SimInfo(String networkCountry, String simCountry, String simOperator) {
        this.networkCountry = networkCountry;
        this.simCountry = simCountry;
        this.simOperator = simOperator;
    }
}
