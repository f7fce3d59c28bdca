package event;

/**
 * Posted sticky when the premium state should be checked against the store's purchases; a premium
 * view model that registers while it is still posted queries the purchases.
 */
public class CheckPremiumEvent {
}
