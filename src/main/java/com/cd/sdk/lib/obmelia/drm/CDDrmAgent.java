/*
 * Wraps the DRMAgent library as a process-wide singleton that creates the native agent, applies a
 * fixed configuration, and uses it to acquire PlayReady licenses, open protected content and run
 * device checks. getInstance builds the one instance from a dependency container whose flags pick
 * the agent creation path and the license acquisition path. Nearly every public operation first
 * calls initialize when the agent is not ready, and otherwise calls setDRMAgentconfiguration,
 * which calls initialize again. License outcomes go into the shared licenseResult field through
 * setLicenseResult, and toLicenseResponse turns that field into a response or an exception. Two
 * locks are used: initLock serialises creation and release of the agent, and resultLock guards
 * writes to the outcome.
 */
package com.cd.sdk.lib.obmelia.drm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.cd.sdk.lib.interfaces.drm.ICDDRMAgentInitDelegate;
import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;
import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.cd.sdk.lib.interfaces.security.IDeviceRootChecker;
import com.cd.sdk.lib.models.EnvironmentSettings;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.requests.RequestBase;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;
import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMAgentConfiguration;
import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMCallbackListener;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMContentFormat;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.DRMLogLevel;
import com.obmelia.drmagent.v2.DRMPurgeOption;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.InstallEntitlementRequest;
import com.obmelia.drmagent.v2.InstallEntitlementResponse;
import com.obmelia.drmagent.v2.PKIType;
import com.obmelia.drmagent.v2.utils.PlayReadyDRMLicenseAcquisitionHandler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.utilities.StringUtility;

/**
 * Also serves as the root checker, because isDeviceRooted runs the agent's secure device check.
 */
public class CDDrmAgent implements IDeviceRootChecker{
	/**
	 * Static and set from the container by getInstance; true sends license acquisition through
	 * content parsing, false through an initiator XML request.
	 */
	private static boolean shouldParseContentInfo = false;
    /**
     * Static and set from the container; true installs each key and certificate into the factory
     * one by one before creating the agent, false hands them to a single creation request.
     */
    private static boolean useTelephonyManagerToInitDRM = false;
    private DRMAgent drmAgent;
    /**
     * initialized is recomputed in initialize's finally block as drmAgent != null, so it tracks
     * whether an agent object exists and not whether configuration succeeded.
     */
    private boolean initialized = false;
    private boolean initializing = false;
    /**
     * Reentrant, so a nested initialize on the same thread (from setDRMAgentconfiguration) gets
     * the lock at once instead of waiting out the timeout.
     */
    private static Lock initLock = new ReentrantLock();
	private Context context;
    private static CDDrmAgent instance = null;
    private IPlayreadyResourceProvider resourceProvider;
    /**
     * Guards writes to licenseResult in setLicenseResult; the reset at the start of
     * acquireLicenseInternal is a plain assignment.
     */
    private Lock resultLock = new ReentrantLock();
    /**
     * Package-private outcome of the latest acquisition; reset to NONE per request and read by
     * toLicenseResponse to build the result.
     */
    Enums.LicenseAcquisitionResult licenseResult = Enums.LicenseAcquisitionResult.NONE;

	/**
	 * Private, so instances come only from getInstance; the context and resource provider are kept
	 * for agent creation and device checks.
	 */
	private CDDrmAgent(Context context, IPlayreadyResourceProvider resourceProvider){
		this.context = context;
        this.resourceProvider = resourceProvider;
	}
	
	/**
	 * May return null before a successful initialize or after uninitialize; a warning is logged
	 * but nothing is thrown.
	 */
	public DRMAgent getDRMAgent(){
		if(this.drmAgent == null){
			CDLog.w(CDDrmAgent.class.getSimpleName(), "DRMAgent is not initialized");
		}
		
		return this.drmAgent;
	}
	/**
	 * Only the first call with a non-null container creates the instance and sets the two static
	 * flags; later calls return that instance and ignore their argument. A first call with null
	 * logs an error and returns null, leaving a later call free to create it.
	 */
	public static CDDrmAgent getInstance(ICDDrmAgentInitDependencyContainer dependencies) {
        if(instance == null){
            if(dependencies == null){
                CDLog.e(CDDrmAgent.class.getSimpleName(), "Could not initialize agent! No initialization options specified.");
            }else{
                instance = new CDDrmAgent(dependencies.getContext(), dependencies.getPlayReadyResourceProvider());
                shouldParseContentInfo = dependencies.getAcquireLicenseShouldParseContentInfo();
                useTelephonyManagerToInitDRM = dependencies.getUseTelephonyManagerToInitDRM();
            }
        }

        return instance;
	}

    /**
     * Synchronized on the instance and also guarded by the static initLock with a 2.5 second wait.
     * Errors while creating or configuring the agent are caught inside and only logged, so this
     * method throws only when the lock cannot be taken; callers find a failed creation by
     * initialized staying false.
     */
    public synchronized void initialize() throws DRMDownloadException {
        try{

            if(initLock.tryLock(2500, TimeUnit.MILLISECONDS)){
                try {
                    // A call made while initializing is already true (the nested call from
                    // setDRMAgentconfiguration) skips all work and only runs the finally block.
                    if(!this.initializing && !this.initialized){
                        this.initializing = true;
                        if(this.drmAgent == null ){

                            // The factory may already hold an instance this object has no
                            // reference to; that is only logged, and creation goes on regardless.
                            if (DRMAgent.DRMAgentFactory.isInitialized()) {
                                CDLog.w(CDDrmAgent.class.getSimpleName(), "Agent instance already initialized, but we have no reference to it");
                            }

                            DRMLogLevel drmLogLevel;

                            // Set the log level of the DRMAgent
                            if (CDLog.getLogLevel() == android.util.Log.DEBUG) {
                                drmLogLevel = DRMLogLevel.INFO;
                            }else if (CDLog.getLogLevel() == android.util.Log.VERBOSE) {
                                drmLogLevel = DRMLogLevel.DETAIL;
                            }else{
                                // Any level other than DEBUG and VERBOSE also maps to DETAIL, so
                                // DEBUG is the only level that gives the agent INFO.
                                drmLogLevel = DRMLogLevel.DETAIL;
                            }

                            // Both branches supply the same four items, the WM private key and
                            // template certificate and the PlayReady model key and certificate, in
                            // that order.
                            if(useTelephonyManagerToInitDRM){
                                //## Old DRMAgent init method
                                try{
                                    CDLog.d(CDDrmAgent.class.getSimpleName(), "Importing certificates and keys via old DRM init: ");
                                    DRMAgent.DRMAgentFactory.installPKI(context, PKIType.WMDRMPD_PRIVATE_KEY, resourceProvider.getWMPrivateKeyResource());
                                    DRMAgent.DRMAgentFactory.installPKI(context, PKIType.WMDRMPD_TEMPLATE_CERTIFICATE, resourceProvider.getWMCertificateResource());
                                    // Playready for offline play
                                    CDLog.d(CDDrmAgent.class.getSimpleName(), "Importing offline credentials");
                                    DRMAgent.DRMAgentFactory.installPKI(context, PKIType.PLAYREADY_MODEL_PRIVATE_KEY, resourceProvider.getPRPrivateKeyResource());
                                    DRMAgent.DRMAgentFactory.installPKI(context, PKIType.PLAYREADY_MODEL_CERTIFICATE, resourceProvider.getPRCertificateResource());
                                    CDLog.i(CDDrmAgent.class.getSimpleName(), "Certificates and keys imported");
                                }catch(Exception ex){
                                    CDLog.w(CDDrmAgent.class.getSimpleName(), "Could not import certificates and keys: ", ex);
                                }
                                // Get the instance of the DRM Agent
                                CDLog.d(CDDrmAgent.class.getSimpleName(), "Initializing Agent instance");
                                // The hex string is turned into bytes and passed unchanged to the
                                // factory as the agent's initialization data.
                                byte[] agentInitBytes = StringUtility.toByte("494e5349010000003011aa24b50bb0176d44a3a905546ceb1200000000000000d00100002c4563bd2e2f7198264969cc3a6beb439dbeed741c1ba96f8199ecd832702369e56cdb1ff7c74815d09573a03e25cf60a7e5687b2b219c57af2c1219b6d0f23a42b28f652f6f52403de035fba7402e3894a910ae10f367b30acf8650b284c33d23c1e4706714dfcd0e1e85d93e67e2ddb943bf6de0f8ec37f8046739596bb3e8a35d7da829f922f0b42a42e2445c63763345f316bc7f95add66d22ae8b57d104491da86a041d3aa70cea9571e2001663b569cbd6248bcbd831cc8879d51595126cf0f55946b3ef3440c446a3d14003d16205d2342e91b8954752fc7278ed188d3bdbf0543ec6986cc8327aad1f77fc9f76e3ae7236393ef22aa74a52afb05bffe5f18b12bcd7488f1d6dd61a57f799398e57e99cb512cbe56d8abf9eb27a85c19933f0a8e2d45c329875cf6addf9304228e5e1e35786007e39b01fc3a02f09f65249914a6d6dbe417fed487a0f3bd2eb73a3394e17fe1bcb2f0fe4c80f008b4f0df92d7f11778a26acc7ed389fd7752aba24f775dc6634db7e72a9bc486826c1e531827e468b36e16bcb1648cd87acb6b9b3d70fa6c68df0eee5aae925799721b53fce450c42e1de3e21caeb32b963cd25aeb466231fa8d9f117a3683cacd4c81041e60d40c66e1b39d42d6c362e4c6ddbf4d74b515f0328c3307360039e0b3d03bac8fc");
                                this.drmAgent = DRMAgent.DRMAgentFactory.getInstance(context, drmLogLevel, agentInitBytes);
                            }else{
                                //## New DRMAgent init method
                                List PKIList = new ArrayList<>();
                                try{
                                    CDLog.d(CDDrmAgent.class.getSimpleName(), "Importing certificates and keys via new DRM init: ");
                                    PKIList.add(new Pair(PKIType.WMDRMPD_PRIVATE_KEY, resourceProvider.getWMPrivateKeyResource()));
                                    PKIList.add(new Pair(PKIType.WMDRMPD_TEMPLATE_CERTIFICATE, resourceProvider.getWMCertificateResource()));

                                    PKIList.add(new Pair(PKIType.PLAYREADY_MODEL_PRIVATE_KEY, resourceProvider.getPRPrivateKeyResource()));
                                    PKIList.add(new Pair(PKIType.PLAYREADY_MODEL_CERTIFICATE, resourceProvider.getPRCertificateResource()));
                                    CDLog.i(CDDrmAgent.class.getSimpleName(), "Certificates and keys imported");
                                }catch(Exception ex){
                                    CDLog.w(CDDrmAgent.class.getSimpleName(), "Could not import certificates and keys: ", ex);
                                }
                                // Get the instance of the DRM Agent
                                CDLog.d(CDDrmAgent.class.getSimpleName(), "Initializing Agent instance");
                                byte[] agentInitBytes = StringUtility.toByte("494e534902000000192d1cf598edd33f61632a5d9a6eb42e0e00000002000000000200001261e65c5475bb3be5379350358ead224aabde62be7ba8482e603ead6a438ee99adaeeb13abe5e5da17df40171c40a261d9565c5dc5c74787384d54df45819d64ac507d660a430acd848b1b409980c24588ccd01243340dd0c5eadafe8e24b1fdc32e56f94b81f3c8d843c39acc0d5c30b12346881c081c160c3b8356d6d775d01d351dabfc04e5adc991428e3d17648282a0d5deaefd87c0c002c2d9ab9731f97d26aa17a499194ea63a391e1cbad1e746ba01b7b1cae4cefb16f5cd739a688abdaff2f1781a8bfec564f9cf5c11eb6ce758e3e174f0c6eb5035ad61c761ac811479996575a4fdbf863f443683c9283bbc443087f358e7cf13b3f108e6a1deb763dd767b4f196f230ca50f9c99d4b927ce52fb0811bfd5ebb18a2aa64906a1d4c27b6be6cd4967e39db54502544e00de3293b5a0006af120da596c8cf9aa42cf4e3d79dde545936d9600d22dcf92b3f8b49855529e9afdbe0e2b301e0680be92186e5531a9141d17edfd6900f6674014ce0c7c70d56f11a3509925486987647592f2164058803c3b3046313f3d453e3f6dd446029dc50a0baed955573fa2218302a0a61376f52b6f9cbdc3027f369c92dc66f63d03af62a1be319132174f15f711cc4ab7b4305b9bab4f782182b2e5f94add7049d3fd392ecfd02a9e876b1cd1a7f62bda9d471cdfe585d9b8d910f3787dfc4f566cec198a073140e22db28c8bbcec8969d4185b0a9fa25bad7cc4e6c3286e8b8");
                                // Unlike the old path, the log level and the device identifier
                                // setting go on the creation request instead of being factory
                                // arguments.
                                DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest agentRequest = new DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest(context, agentInitBytes, PKIList);
                                agentRequest.setDRMLogLevel(drmLogLevel);
                                agentRequest.setForceUseDeviceIdentifier(true);
                                this.drmAgent = DRMAgent.DRMAgentFactory.getInstance(agentRequest);
                            }

                            // Runs while initializing is still true, so the initialize call inside
                            // setDRMAgentconfiguration does no work and only releases its
                            // reentrant hold on the lock.
                            setDRMAgentconfiguration();

                            CDLog.i(CDDrmAgent.class.getSimpleName(), "Completed Initializing Inside Secure Library");
                        }else{
                            CDLog.d(CDDrmAgent.class.getSimpleName(), "Already initialized, will not do that again");
                            setDRMAgentconfiguration();
                        }
                    }
                } catch (Exception ex) {
                    if(useTelephonyManagerToInitDRM){
                        CDLog.e(CDDrmAgent.class.getSimpleName(), "Error initializing DRMAgent", ex);
                    } else{
                        CDLog.e(CDDrmAgent.class.getSimpleName(), "Error initializing DRMAgent. Please ensure you called deletePlayREadyStoreFile", ex);
                    }
                }finally{
                    // initialized is derived from the agent reference, so a failed creation leaves
                    // it false and the next guarded call tries again.
                    this.initializing = false;
                    this.initialized = this.drmAgent != null;
                    // Runs once for each successful tryLock, which matches the reentrant hold
                    // count when initialize is nested.
                    initLock.unlock();
                }
            }else{
                CDLog.e(CDDrmAgent.class.getSimpleName(), "Timeout received while waiting for lock");
                // Thrown inside the outer try, so it reaches callers as a DRMDownloadException and
                // not as this type.
                throw new DRMAgentException("Timeout received while waiting for lock");
            }
        }catch(Exception ex){
            CDLog.e(CDDrmAgent.class.getSimpleName(), "Error while initializing: ", ex);
            throw new DRMDownloadException("There was an error while initializing the Inside Secure Library.  " +
                    "Please check your certificates and private keys.", Enums.CDDRMDownloadExceptionType.ModelCertificateInvalidException);
        }
    }

    /**
     * Waits up to 5 seconds for initLock and then releases the factory's instance. The flags are
     * reset in finally, so they are cleared even if the release throws.
     */
    public void uninitialize() {
        CDLog.d(CDDrmAgent.class.getSimpleName(), "Un-initializing agent");
        try {
            if (initLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                try {
                    if (this.drmAgent != null) {
                        DRMAgent.DRMAgentFactory.releaseInstance();
                        this.drmAgent = null;
                    }
                }
                finally {
                    initialized = false;
                    initializing = false;
                        initLock.unlock();
                }
            } else {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "Timeout received while waiting for lock");
                // This method declares no checked exceptions, so DRMAgentException must be
                // unchecked here and goes straight to the caller.
                throw new DRMAgentException("Timeout received while waiting for lock");
            }
        } catch (InterruptedException e) {
            CDLog.e(CDDrmAgent.class.getSimpleName(), "Interrupted while waiting for lock");
            throw new DRMAgentException("Interrupted while waiting for lock");
        }
        CDLog.d(CDDrmAgent.class.getSimpleName(), "Un-initialized");
    }

    /**
     * Starts an InitializeTask, which is given this agent and the delegate; execute() runs it on
     * AsyncTask's default serial executor.
     */
    public synchronized void initializeAsync(RequestBase anyRequest, ICDDRMAgentInitDelegate notifyDelegate){
			new InitializeTask(this, notifyDelegate).execute();
    }
	
	/**
	 * Does nothing while the agent is null. Otherwise it replaces the agent's configuration,
	 * including a new license handler with synchronous acknowledgement, and then calls initialize.
	 */
	public void setDRMAgentconfiguration() {
		if(this.drmAgent != null){
			DRMAgentConfiguration configuration = this.drmAgent.getDRMAgentConfiguration();
			configuration.setUseHeadlessHLS(false);
			// Values are passed as-is; their units are whatever the agent configuration defines.
			configuration.setHttpConnectionTimeout(30);
			configuration.setHttpConnectionDataTimeout(60);
			configuration.setOfflineMode(false);
			configuration.getDeviceProperties();

			configuration.setNativePlayerBufferSize(10000);
			
			configuration.setUserAgent("ObmeLia/X (DRM Fusion Agent Reference Player)");
			// The handler is given this agent; the assignment on the next line compiles only
			// because it is a PlayReadyDRMLicenseAcquisitionHandler.
			PlayReadyConfigLicenseHandler playReadyConfigLicenseHandler = new PlayReadyConfigLicenseHandler(this);
			PlayReadyDRMLicenseAcquisitionHandler playReadyDRMLicenseAcquisitionHandler = playReadyConfigLicenseHandler;
			playReadyDRMLicenseAcquisitionHandler.setAcknowledgeLicenseAsynchronously(false);
			configuration.setDRMLicenseAcquisitionHandler(playReadyConfigLicenseHandler);
			this.drmAgent.setDRMAgentConfiguration(configuration);
			// When the agent is already initialized, the nested initialize finds initialized true
			// and skips creation, so only its finally block runs; a lock timeout there is logged
			// and not rethrown.
			try {
				// Initialize after we set the configuration
				this.initialize();
			} catch (DRMDownloadException e) {
				CDLog.e(CDDrmAgent.class.getSimpleName(), "DRM Agent initialization failed");
			}
		}
	}

    /**
     * If the agent is not ready it is initialized, otherwise its configuration is reapplied, so a
     * fresh license handler is installed before each request. The request then runs synchronously
     * on the calling thread.
     */
    public AcquireLicenseResponse acquireLicense(AcquireLicenseRequest request) throws DRMDownloadException {
        if (!(this.initialized && !this.initializing)) {
            this.initialize();
        } else {
            this.setDRMAgentconfiguration();
        }

        return this.acquireLicenseInternal(request);
    }

    /**
     * The result always comes from licenseResult through toLicenseResponse; the acquired flag is
     * only logged.
     */
    private AcquireLicenseResponse acquireLicenseInternal(AcquireLicenseRequest request)
            throws DRMDownloadException {
        boolean acquired = false;
        // The reset is required because setLicenseResult will not overwrite SUCCESS, ERROR,
        // JOIN_DOMAIN_REQUIRED or TIMEOUT left over from an earlier request.
        licenseResult = Enums.LicenseAcquisitionResult.NONE;
        AcquireLicenseResponse licenseResponse;

        if (shouldParseContentInfo) {
            CDLog.d(CDDrmAgent.class.getSimpleName(), "Acquiring license using AcquireLicenseRequest (parses content info)");

            DRMContent content;
            try {
                // true selects the PLAYREADY scheme; a bad URL, an unknown format or a failed
                // initialization all land in the catch below.
                content = this.getDRMContentForURL(request.contentURL, true);
            } catch (Exception ex) {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "Error accessing the content.  Please check the content URL or Path.", ex);
                this.setLicenseResult(Enums.LicenseAcquisitionResult.ERROR);
                // With the result set to ERROR, toLicenseResponse always throws here, so this
                // return never yields a value.
                return this.toLicenseResponse(licenseResult);
            }

            // Built for each request and given this agent and the caller's request; the cast on
            // the next line assumes it is a PlayReadyDRMLicenseAcquisitionHandler.
            DRMLicenseAcquisitionHandler licenseHandler = new RequestLicenseHandler(this, request);
            PlayReadyDRMLicenseAcquisitionHandler playReadyHandler = (PlayReadyDRMLicenseAcquisitionHandler) licenseHandler;
            playReadyHandler.setAcknowledgeLicenseAsynchronously(false);

            /***************************************************************************************
             * NOTE: The AcquireLicenseRequest here is the ObmeLia library object (distinct
             * from our business logic AcquireLicenseRequest and response object), hence the
             * fully qualified package name to distinguish.
             **************************************************************************************/
            com.obmelia.drmagent.v2.AcquireLicenseRequest licenseRequest;
            try {
                licenseRequest = new com.obmelia.drmagent.v2.AcquireLicenseRequest(content, licenseHandler);
                licenseRequest.setDRMScheme(licenseHandler.getRequiredDRMScheme());
                // The caller's authToken goes to the license server as custom data on both
                // acquisition paths.
                licenseRequest.setCustomData(request.authToken);
                licenseRequest.setUseAsync(false);
                // Runs synchronously because setUseAsync is false; nothing in this method sets
                // SUCCESS on this path.
                acquired = this.drmAgent.acquireLicense(licenseRequest);
            } catch (DRMAgentException ex) {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "DRMAgentException: ", ex);
                this.setLicenseResult(Enums.LicenseAcquisitionResult.ERROR);
                acquired = false;
            } catch (Exception ex) {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "DRMAgentException: ", ex);
                this.setLicenseResult(Enums.LicenseAcquisitionResult.ERROR);
                acquired = false;
            }

            CDLog.d(CDDrmAgent.class.getSimpleName(), "License Acquisition: " + acquired + " Result: " + this.licenseResult);
            licenseResponse = this.toLicenseResponse(licenseResult);
        } else {
            CDLog.d(CDDrmAgent.class.getSimpleName(), "Acquiring license using InstallEntitlementRequest (uses web initiator)");
            try {
                // Replace servicesDomain
                AcquireLicenseRequest acquireLicenseRequest = new AcquireLicenseRequest();
                acquireLicenseRequest.ServicesDomain = EnvironmentSettings.getInstance(this.context).getServicesDomain();
                String licenseUrl = acquireLicenseRequest.getlicenseAcquisitionURL();

                // A PlayReady initiator with an empty KID, a 16-byte AESCTR protect info, and
                // licenseUrl as both the acquisition URL and the UI URL.
                String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><PlayReadyInitiator xmlns=\"http://schemas.microsoft.com/DRM/2007/03/protocols/\"><LicenseAcquisition>"
                        + "<Header><WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\"><DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO><KID></KID><LA_URL>"
                        + licenseUrl
                        + "</LA_URL><LUI_URL>"
                        + licenseUrl
                        + "</LUI_URL></DATA></WRMHEADER></Header></LicenseAcquisition></PlayReadyInitiator>";

                InstallEntitlementRequest installEntitlementRequest = new InstallEntitlementRequest(InstallEntitlementRequest.InstallEntitlementRequestType.PR_INITIATOR, xml);
                installEntitlementRequest.setCustomData(request.authToken);

                InstallEntitlementResponse installEntitlementResponse = this.drmAgent.installEntitlement(installEntitlementRequest);
                InstallEntitlementResponse.InstallEntitlementResponseType responseType = installEntitlementResponse.getInstallEntitlementResponseType();

                // Only SUCCESS leads to a returned response; JOIN_DOMAIN_REQUIRED and
                // LICENSE_ACKNOWLEDGEMENT_REQUESTED are recorded but then reach the default branch
                // of toLicenseResponse and throw.
                switch (responseType) {
                    case SUCCESS:
                        this.setLicenseResult(Enums.LicenseAcquisitionResult.SUCCESS);
                        CDLog.d(CDDrmAgent.class.getSimpleName(), "InstallEntitlementResponseType returned SUCCESS");
                        acquired = true;
                        break;
                    case JOIN_DOMAIN_REQUIRED:
                        this.setLicenseResult(Enums.LicenseAcquisitionResult.JOIN_DOMAIN_REQUIRED);
                        CDLog.d(CDDrmAgent.class.getSimpleName(), "InstallEntitlementResponseType returned JOIN_DOMAIN_REQUIRED");
                        break;
                    case LICENSE_ACKNOWLEDGEMENT_REQUESTED:
                        this.setLicenseResult(Enums.LicenseAcquisitionResult.LICENSE_ACKNOWLEDGEMENT_REQUESTED);
                        CDLog.d(CDDrmAgent.class.getSimpleName(), "InstallEntitlementResponseType returned LICENSE_ACKNOWLEDGEMENT_REQUESTED");
                        break;
                    // Recording NONE makes toLicenseResponse throw a license error for any
                    // response type not listed.
                    default:
                        this.setLicenseResult(Enums.LicenseAcquisitionResult.NONE);
                        CDLog.d(CDDrmAgent.class.getSimpleName(), "InstallEntitlementResponseType returned unknown code: " + responseType.toString());
                        break;
                }
            } catch (DRMAgentException ex) {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "DRMAgentException: ", ex);
                this.setLicenseResult(Enums.LicenseAcquisitionResult.ERROR);
            } catch (Exception ex) {
                CDLog.e(CDDrmAgent.class.getSimpleName(), "DRMAgentException: ", ex);
                this.setLicenseResult(Enums.LicenseAcquisitionResult.ERROR);
            }

            CDLog.d(CDDrmAgent.class.getSimpleName(), "License Acquisition: " + acquired + " Result: " + this.licenseResult);
            licenseResponse = this.toLicenseResponse(licenseResult);
        }

        return licenseResponse;
    }

    /**
     * Applies the same initialize-or-reconfigure step, works out the container format from the URL
     * text, and asks the agent for a content object under PlayReady or cleartext.
     */
    public DRMContent getDRMContentForURL(String url, Boolean usePlayReady) throws Exception {
        if (!(this.initialized && !this.initializing)) {
            this.initialize();
        } else {
            this.setDRMAgentconfiguration();
        }

        URI uri;
        try {
			uri = new URI(url);
		} catch (URISyntaxException uriException) {
			// Wrapped in a plain Exception, so callers cannot catch URISyntaxException by type.
			throw new Exception("Unable to convert url to URI:", uriException);
		}

        Boolean isKnown = true;
        DRMContentFormat contentFormat;
        if (uri.toString().endsWith("m3u8") || uri.toString().endsWith("m3u")) {
            // HLS
            contentFormat = DRMContentFormat.HTTP_LIVE_STREAMING;
        } else if (uri.toString().endsWith(".wmv") || uri.toString().endsWith(".wma")) {
            // Windows Media
            contentFormat = DRMContentFormat.WINDOWS_MEDIA;
        } else if (uri.toString().endsWith(".pyv") || uri.toString().endsWith(".pya") || uri.toString().endsWith(".asf")) {
            // PlayReady ASF
            contentFormat = DRMContentFormat.PLAYREADY_ASF;
        } else if (uri.toString().endsWith(".piff") || uri.toString().toLowerCase().contains(".ismv")) {
            // PlayReady PIFF
            contentFormat = DRMContentFormat.PIFF;
        } else if (uri.toString().toLowerCase().endsWith("/manifest")) {
            // Smooth Streaming
            contentFormat = DRMContentFormat.SMOOTH_STREAMING;
        } else if (uri.toString().toLowerCase().endsWith(".uvu") || uri.toString().toLowerCase().endsWith(".uvvu")) {
            // CFF
            contentFormat = DRMContentFormat.CFF;
        } else if (uri.toString().toLowerCase().endsWith(".epub") || uri.toString().toLowerCase().endsWith(".enc")) {
            // PlayReady envelope
            contentFormat = DRMContentFormat.PLAYREADY_ENVELOPE;
        } else {
            // An unmatched URL sets no format and leads to the exception below before any agent
            // call is made.
            isKnown = false;
            contentFormat = null;
        }

        if (!isKnown) {
            throw new Exception("Format not recognized from url.");
        }

        CDLog.d(CDDrmAgent.class.getSimpleName(), "Sufficient information available, will populate an object instance for "
                + uri);
        DRMScheme drmScheme = DRMScheme.PLAYREADY;
        // The Boolean is unboxed, so false selects CLEARTEXT and true keeps PLAYREADY.
        if (!usePlayReady) {
            drmScheme = DRMScheme.CLEARTEXT;
        }

        CDLog.d(CDDrmAgent.class.getSimpleName(), "Creating drm content with uri: " + uri.toString() + " drmContentFormat: " + contentFormat.toString() + " scheme: " + drmScheme.toString());
        StringUtility.toByte("494e5349010000006b0b8e53795553655471bf70ac24e3460900000010000000c0010000ceebc6fb7b3ee6b57f7010f81596564d5ffe84fa1aea7fbc8f79cd9569c435fdfc451cca5970cb9b0b6a23fdba046fad3930b5bec44cb33011364cf84a0d9e3498a1ebf7c1d5496622c962e4d6a61441876c57a1c830fbbdd434e1a0ce5cb9edcc97376fb4afc0edb497fd800561b17d107d605ed733c78ac1bab7ee46b5ce750fc939679c95e0de5f617502b8ac0826f6188382c4a4a65920bae6a60e5a7a9721568950cacbe49e2ea589b38875aac2bc98feca6f9fdb6a25d4854a7fcef8a9a40e7239470ef967278ca2ba139e33305ea3bdc1a379c256e271fd1c0434716387758da927ca1026b3df7a2c3f2d34eb04527447ffaed85a1cfb07b285754b3b84a98a54ec803dcd6e4299a504c9b039fa94083eb0cf4fcdd3e2b018c50a7eb88606bce0daade24f2a9c07881ef56233710f906f6c9b139e40fce45230ccc40d03567bf80cad4d2db03dcc0da2b1d93eaada69b281bb2ff30dd64b2f2c53dc75627d576b6f115dbfc163b9595076dea9ad849301d714fa7c56b219fc0a3d6002c7f5b07796e96d59adb2ef7dfb3d048936e2ccfaa41e2ae11eaa56b5a3a5631f07493d27ebe9690c8cb5a00286c7513ecf2c2eb7ac370d2111dd3cfde5c225e7396ef6ef588fd8dbcb327d4a1567d09004a94998");
        
        DRMContent content = drmAgent.getDRMContent(uri, contentFormat, drmScheme);

        return content;
    }
	
	/**
	 * The guard differs from the synchronous methods. Only when neither flag is set does it
	 * initialize asynchronously and acquire from the callback. While another initialization is
	 * running, it takes the direct path and reconfigures immediately.
	 */
	public void acquireLicenseAsync(AcquireLicenseRequest request, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate){
		if(!this.initialized && !this.initializing){
			AcquireAfterInitCallback asyncObject = new AcquireAfterInitCallback(this, request, delegate);
			this.initializeAsync(request, asyncObject);
		}else{
			this.setDRMAgentconfiguration();
			this.acquireLicenseAsyncAfterInitialize(request, delegate);
		}
	}	
	public void acquireLicenseAsyncAfterInitialize(
			AcquireLicenseRequest request, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate) {
		// One latch with a count of one is shared by the acquiring thread and the callback task,
		// so the task can wait on the thread's work.
		CountDownLatch latch = new CountDownLatch(1);
		Thread licenseThread = new LatchedAcquireThread(this, request, latch);
    	AsyncTask<Object, Object, Boolean> licenseCallback = new AcquireLicenseAsyncTask(this, latch, delegate);
    	licenseThread.start();
    	// Runs on THREAD_POOL_EXECUTOR so that it does not queue behind tasks on AsyncTask's
    	// default serial executor; the Object argument is a placeholder parameter.
    	licenseCallback.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object());
	}	
	/**
	 * First final result wins. The value is overwritten only when it is null, NONE or
	 * LICENSE_ACKNOWLEDGEMENT_REQUESTED. For example, ERROR followed by SUCCESS stays ERROR, while
	 * LICENSE_ACKNOWLEDGEMENT_REQUESTED followed by SUCCESS becomes SUCCESS.
	 */
	private void setLicenseResult(Enums.LicenseAcquisitionResult result) {
		resultLock.lock();
		try{
			if(this.licenseResult == null || this.licenseResult == Enums.LicenseAcquisitionResult.NONE ||
					this.licenseResult == Enums.LicenseAcquisitionResult.LICENSE_ACKNOWLEDGEMENT_REQUESTED){
				this.licenseResult = result;
			}
		}finally{
			resultLock.unlock();
		}
	}
    /**
     * Only SUCCESS returns, with an empty new response object. NONE, ERROR, TIMEOUT and every
     * other value throw a LicenseAcquisitionException, and a null argument fails in the switch.
     */
    final AcquireLicenseResponse toLicenseResponse(Enums.LicenseAcquisitionResult licenseResult) throws DRMDownloadException{
		AcquireLicenseResponse retval = null;
		
		switch(licenseResult){
			case NONE:
			case ERROR:{
				DRMDownloadException ex = new DRMDownloadException("License request error.", Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException);
				throw ex;
			}
			case TIMEOUT:{
				CDLog.w(CDDrmAgent.class.getSimpleName(), "License request timed out");
				DRMDownloadException ex = new DRMDownloadException("License request timed out.", Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException);
				throw ex;
			}
			case SUCCESS:{
				CDLog.d(CDDrmAgent.class.getSimpleName(), "license success");
				retval = new AcquireLicenseResponse();
				break;
			}
			default:{
				// Logs the field rather than the parameter; every caller in this class passes the
				// field, so the two match.
				CDLog.d(CDDrmAgent.class.getSimpleName(), "Invalid license acquisition result = "+ this.licenseResult);
				DRMDownloadException ex = new DRMDownloadException("License request error.", Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException);
				throw ex;
			}
		}
		
		return retval;
	}
	/**
	 * Like getDRMContentForURL, but the caller supplies the format and scheme directly, so no URL
	 * parsing takes place.
	 */
	public DRMContent getDRMContent(URI uri, DRMContentFormat contentFormat, DRMScheme drmScheme) throws DRMDownloadException {
		CDLog.d(CDDrmAgent.class.getSimpleName(), "CDDRMAGent mIsInitialized: " + this.initialized);
		CDLog.d(CDDrmAgent.class.getSimpleName(), "CDDRMAGent mIsInitializing: " + this.initializing);
		// If we must initialize an error may occur
		if(!(this.initialized && !this.initializing)){
			// Sync initialization needed for this call
			CDLog.d(CDDrmAgent.class.getSimpleName(), "Starting to initialize DrmAgent" + this.initialized);
			this.initialize();
		}else{
			this.setDRMAgentconfiguration();
		}

		DRMContent content = drmAgent.getDRMContent(uri, contentFormat, drmScheme);

		return content;
	}
	
	/**
	 * Initializes when the agent is not ready, but does not reapply the configuration when it is.
	 */
	public void addDRMCallbackListener(DRMCallbackListener drmCallbackListener) throws DRMDownloadException {

		if(!(this.initialized && !this.initializing)){
			this.initialize();
		}

		drmAgent.addDRMCallbackListener(drmCallbackListener);
	}

	@Override
	public boolean isDeviceRooted(){
		boolean isDeviceRooted = false;

		if(!(this.initialized && !this.initializing)){
			try {
				this.initialize();
			} catch (DRMDownloadException e) {
				CDLog.e(CDDrmAgent.class.getSimpleName(), "DRM Agent initialization failed", e);
			}
		}

		if(!getDRMAgent().performSecureDeviceCheck(context).isSecureDevice()){
			isDeviceRooted = true;
		}

		CDLog.d(CDDrmAgent.class.getSimpleName(), "isDeviceRooted check: " + isDeviceRooted);

		return isDeviceRooted;
	}

    /**
     * Static and independent of the singleton; returns true only when purgeDatabase completes
     * without throwing. The error message in initialize points callers here for the new creation
     * path.
     */
    public static boolean deletePlayReadyStoreFile(Context context){
        boolean success = false;
        try{
            CDLog.w(CDDrmAgent.class.getSimpleName(), "Attempting to delete the PlayReadyStore file...");

            DRMAgent.DRMAgentFactory.purgeDatabase(context);
            success = true;

        }catch(Exception ex){
            CDLog.e(CDDrmAgent.class.getSimpleName(), "Failed to delete the PlayReadyStore file.", ex);
        }
        return success;
    }

    /**
     * Purges with DRMPurgeOption.ALL; any exception, including one from a missing agent, is logged
     * and swallowed.
     */
    public void cleanUp() {
        try {
            CDLog.w(CDDrmAgent.class.getSimpleName(), "Starting clean up on downloaded content.");

            getDRMAgent().cleanup(DRMPurgeOption.ALL);

        } catch (Exception ex) {
            CDLog.e(CDDrmAgent.class.getSimpleName(), "Error cleaning up downloaded content through the DRM Agent.");
        }
    }

    /**
     * Returns null instead of throwing when no agent has been created.
     */
    public UUID getDeviceIdentifier(){
        if(getDRMAgent() != null){
            return getDRMAgent().getPlayReadyDeviceID();
        }else{
            return null;
        }
    }
}
