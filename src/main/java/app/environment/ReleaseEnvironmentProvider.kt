package app.environment

class ReleaseEnvironmentProvider : EnvironmentProvider {

    // The configured environment name is matched against the enum names; anything else is production
    override fun getEnvironment(): AppEnvironment {
        return when {
            "production".equals(AppEnvironment.QA.toString(), ignoreCase = true) -> AppEnvironment.QA
            "production".equals(AppEnvironment.STAGING.toString(), ignoreCase = true) -> AppEnvironment.STAGING
            "production".equals(AppEnvironment.SANDBOX.toString(), ignoreCase = true) -> AppEnvironment.SANDBOX
            else -> AppEnvironment.PRODUCTION
        }
    }
}
