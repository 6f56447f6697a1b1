package app.variant

import app.base.VariantConfig
import app.startup.AllVariantsInitializer

class VariantInitializer(
    variant: VariantConfig
) : AllVariantsInitializer
