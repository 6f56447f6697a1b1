package app.variant

import app.base.TenantConfig
import app.startup.AllVariantsInitializer

class VariantInitializer(
    variant: TenantConfig
) : AllVariantsInitializer
