package api.client;

import android.accounts.Account;

/**
 * {@link ApiOptions} that carry an {@link Account}.
 */
public interface AccountClientOptions extends ApiOptions {

  /**
   * Returns the {@link Account} of these options.
   */
  Account getAccount();
}
