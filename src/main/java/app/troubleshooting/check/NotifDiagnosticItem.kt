package app.troubleshooting.check

import app.troubleshooting.result.NotifStatus

/** One row of the troubleshooting checklist and the state of its check. */
sealed class NotifDiagnosticItem {
    var status: NotifStatus = NotifStatus.SuccessStatus
}

/** The device's notification setting for the app and the importance of its channel. */
class AppNotificationCheck : NotifDiagnosticItem() {
    enum class ImportanceLevel : CheckOutcome {
        // The checklist picks its texts by ordinal: 1 (DEFAULT) the pop-up text, 2 (LOW) the silent one.
        OFF, ON_WITH_IMPORTANCE_DEFAULT, ON_WITH_IMPORTANCE_LOW, ON_WITH_IMPORTANCE_HIGH;

        override fun isResolved() = this != OFF
        override fun isPassed() = this == ON_WITH_IMPORTANCE_HIGH
    }
}

/** Whether the system restricts the app in the background. */
class RestrictionState : NotifDiagnosticItem() {
    enum class Value : CheckOutcome {
        ON, OFF;

        override fun isResolved() = this == OFF
        override fun isPassed() = this == OFF
    }
}

/** The app's notification setting on the server. */
class AppSettingsState : NotifDiagnosticItem() {
    enum class Status : CheckOutcome {
        ON, OFF;

        override fun isResolved() = this == ON
        override fun isPassed() = this == ON
    }
}

/** Whether notifications are muted on the server (ON: not muted). */
class NotifMutedState : NotifDiagnosticItem() {
    enum class Status : CheckOutcome {
        ON, OFF;

        override fun isResolved() = this == ON
        override fun isPassed() = this == ON
    }
}

/** Whether Google Play services are available and up to date. */
class GoogleVersionState : NotifDiagnosticItem() {
    enum class Value : CheckOutcome {
        ON, OFF;

        override fun isResolved() = this == ON
        override fun isPassed() = this == ON
    }
}

/** Whether the server knows the device's push token (UN_REGISTERED: it was registered now). */
class MissingInfoState : NotifDiagnosticItem() {
    enum class Status : CheckOutcome {
        REGISTERED, UN_REGISTERED;

        override fun isResolved() = true
        override fun isPassed() = true
    }
}

/** Whether the test push sent by the server arrived within 30 seconds. */
class TestNotifState : NotifDiagnosticItem() {
    enum class SendState : CheckOutcome {
        RECEIVED, TIME_OUT;

        override fun isResolved() = this == RECEIVED
        override fun isPassed() = this == RECEIVED
    }
}
