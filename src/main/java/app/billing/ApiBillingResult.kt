package app.billing

/**
 * Single result of API call attempt
 */
interface ApiBillingResult<T>
