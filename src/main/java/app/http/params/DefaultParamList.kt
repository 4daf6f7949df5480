@file:JvmName("DefaultParamList")

package app.http.params

import io.ktor.http.HttpStatusCode as ParamData

/**
 * Builds a new list on every call, so callers that use it often should keep a copy. Entries come
 * back in the order written here.
 */
internal fun all(): List<ParamData> {
    return listOf(
        ParamData.Continue,
        ParamData.SwitchingProtocols,
        ParamData.Processing,
        ParamData.OK,
        ParamData.Created,
        ParamData.Accepted,
        ParamData.NonAuthoritativeInformation,
        ParamData.NoContent,
        ParamData.ResetContent,
        ParamData.PartialContent,
        ParamData.MultiStatus,
        ParamData.MultipleChoices,
        ParamData.MovedPermanently,
        ParamData.Found,
        ParamData.SeeOther,
        ParamData.NotModified,
        ParamData.UseProxy,
        ParamData.SwitchProxy,
        ParamData.TemporaryRedirect,
        ParamData.PermanentRedirect,
        ParamData.BadRequest,
        ParamData.Unauthorized,
        ParamData.PaymentRequired,
        ParamData.Forbidden,
        ParamData.NotFound,
        ParamData.MethodNotAllowed,
        ParamData.NotAcceptable,
        ParamData.ProxyAuthenticationRequired,
        ParamData.RequestTimeout,
        ParamData.Conflict,
        ParamData.Gone,
        ParamData.LengthRequired,
        ParamData.PreconditionFailed,
        ParamData.PayloadTooLarge,
        ParamData.RequestURITooLong,
        ParamData.UnsupportedMediaType,
        ParamData.RequestedRangeNotSatisfiable,
        ParamData.ExpectationFailed,
        ParamData.UnprocessableEntity,
        ParamData.Locked,
        ParamData.FailedDependency,
        ParamData.TooEarly,
        ParamData.UpgradeRequired,
        ParamData.TooManyRequests,
        ParamData.RequestHeaderFieldTooLarge,
        ParamData.InternalServerError,
        ParamData.NotImplemented,
        ParamData.BadGateway,
        ParamData.ServiceUnavailable,
        ParamData.GatewayTimeout,
        ParamData.VersionNotSupported,
        ParamData.VariantAlsoNegotiates,
        ParamData.InsufficientStorage,
    )
}
