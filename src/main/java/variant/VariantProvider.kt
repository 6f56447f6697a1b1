package variant

/**
 * The installed app variant, as the purchase flow and the in-app billing receive it: built from
 * the tenant configuration by [app.variant.VariantInitializer].
 */
interface VariantProvider
