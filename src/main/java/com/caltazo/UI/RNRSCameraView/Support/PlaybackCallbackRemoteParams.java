package com.caltazo.UI.RNRSCameraView.Support;

/**
 * Holds a status, usually one of the constants below, plus the session index as a string. The
 * fields are package-private, so classes in this package can change them even though there are no
 * setters.
 */
public class PlaybackCallbackRemoteParams {

    /**
     * Remote settings callback status: start open stream
     */
    public static final String PLAYBACK_START_STREAM = "start open stream";
    /**
     * Remote settings callback status: network frame arrived
     */
    public static final String NETWORK_FRAME_ARRIVED = "network frame arrieved";
    /**
     * Remote settings callback status: open stream successful
     */
    public static final String PLAYBACK_SUCCESS_STREAM = "open stream success";

    /**
     * callback status
     */
    String status;
    /**
     * playback session
     */
    String session_index;

    /**
     * constructor
     * @param status callback status
     * @param session_index session index
     */
    public PlaybackCallbackRemoteParams(String status,String session_index){
        super();
        this.status = status;
        // Neither value is checked; null is stored as given.
        this.session_index = session_index;
    }

    /**
     * get callback status
     * @return callback status
     */
    public String getStatus(){
        return status;
    }

    /**
     * get session index
     * @return session index
     */
    public String getSession_index(){
        return session_index;
    }
}
