/*
 * Tenant-specific implementation of VariantProvider, imported here as AllVariantsInitializer.
 */
package app.variant

import app.base.TenantConfig
import variant.VariantProvider as AllVariantsInitializer

class VariantInitializer(
    variant: TenantConfig
) : AllVariantsInitializer
