package api.client;

/**
 * Stand-in for Play services' Api.ApiOptions.NoOptions, whose constructor the served
 * play-services-base does not expose: options for APIs that have none.
 */
public final class NoOptions implements ApiOptions {
    NoOptions() {
    }
}
