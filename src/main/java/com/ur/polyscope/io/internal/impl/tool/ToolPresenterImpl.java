/*
 * Turns tool communication updates into a refresh of the tool I/O status view.
 * startBackgroundMonitor subscribes a private UpdateToolData consumer to the ToolCommInfo recipe.
 * Each value it receives is combined with the latest masterboard and tool-mode values, read
 * through providers built in the constructor, into a ToolIOStateViewModel that is passed to the
 * view. setView must be called before startBackgroundMonitor, because the consumer keeps the view
 * it was given at subscribe time. stopBackgroundMonitor disposes the subscription and resets it to
 * Subscription.NULL.
 */
package com.ur.polyscope.io.internal.impl.tool;

import com.ur.lang.EnumUtils;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.io.tool.ToolIOStateView;
import com.ur.polyscope.io.tool.ToolIOStateViewModel;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.robot.configuration.RobotConfigurationProvider;
import com.ur.polyscope.robot.configuration.RobotTool;
import com.ur.util.event.Subscription;
import com.ur.view.constants.dev.ToolOutputMode;

import javax.inject.Inject;
import javax.inject.Provider;

public class ToolPresenterImpl implements ToolPresenter {

    /**
     * Shared fallback models used when masterboard data, a tool-mode value or enabled tool
     * communication is absent, so every such update hands the view these same instances.
     */
    private final static ToolIOStateViewModel.AnalogInputModel DEFAULT_INPUT_MODEL = new ToolIOStateViewModel.AnalogInputModel();
    private final static ToolIOStateViewModel.AnalogCommModel DEFAULT_COMM_MODEL = new ToolIOStateViewModel.AnalogCommModel();
    private final static ToolIOStateViewModel.DigitalOutputModel DEFAULT_DIGITAL_OUTPUT_MODEL = new ToolIOStateViewModel.DigitalOutputModel();

    /**
     * Added to a tool pin index to form the I/O index passed to isIOPinEnabled, so tool pin 0
     * becomes 8 and pin 1 becomes 9.
     */
    private static final int TOOL_IO_OFFSET = 8;

    /**
     * Renders idle character counts with two decimals, so 1.5 becomes "1.50".
     */
    private static final String IDLE_CHARS_FORMAT = "%.2f";
    private ToolIOStateView view;
    private final ProgramModeHolder programModeService;
    private final InternalToolIOService ioService;

    private final Recipe<ToolCommInfo> toolCommInfoRecipe;
    private final EnumsResource enumsResource;

    private final Provider<ToolModeViewModel> toolModeProvider;
    private final Provider<Masterboard> masterBoardProvider;

    /**
     * Read once at construction and never reassigned, so each monitor start passes this same
     * instance to its consumer.
     */
    private RobotTool robotTool;

    /**
     * Starts as Subscription.NULL so that start and stop can call dispose before any real
     * subscription exists.
     */
    private Subscription subscriber = Subscription.NULL;

    @Inject
    ToolPresenterImpl(EnumsResource enumsResource,
                      ProgramModeHolder programModeService,
                      InternalToolIOService ioService,
                      RobotConfigurationProvider robot,
                      @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                      @Source(ToolModeViewModel.class) Recipe<ToolModeViewModel> toolModeRecipe,
                      @Source(Masterboard.class) Recipe<Masterboard> masterboardRecipe) {
        this.programModeService = programModeService;
        this.ioService = ioService;
        this.toolCommInfoRecipe = toolCommInfoRecipe;
        this.enumsResource = enumsResource;

        // Only providers of the last values are kept, and accept reads them on each update rather
        // than subscribing to these recipes.
        this.toolModeProvider = toolModeRecipe.lastProvider();

        this.robotTool = robot.getRobotTool();
        this.masterBoardProvider = masterboardRecipe.lastProvider();
    }

    public void setView(ToolIOStateView view) {
        this.view = view;
    }

    @Override
    public void startBackgroundMonitor() {
        // Disposing first keeps repeated starts from leaving an earlier consumer attached.
        subscriber.dispose();
        subscriber = toolCommInfoRecipe
                .distinctUntilChanged()
                .executeOnUIThread()
                .subscribe(new UpdateToolData(view, ioService, programModeService, masterBoardProvider, enumsResource, toolModeProvider, robotTool));
    }

    @Override
    public void stopBackgroundMonitor() {
        subscriber.dispose();
        subscriber = Subscription.NULL;
    }

    /**
     * Holds its own references to the presenter's collaborators, so a running subscription keeps
     * the view it started with even if setView is called again later.
     */
    private static class UpdateToolData implements Consumer<ToolCommInfo> {

        private ToolIOStateView view;
        private InternalToolIOService ioService;
        private ProgramModeHolder programModeService;
        private Provider<Masterboard> masterBoardProvider;
        private EnumsResource enumsResource;
        private Provider<ToolModeViewModel> toolModeProvider;
        private RobotTool robotTool;

        public UpdateToolData(ToolIOStateView view,
                              InternalToolIOService ioService,
                              ProgramModeHolder programModeService,
                              Provider<Masterboard> masterBoardProvider,
                              EnumsResource enumsResource,
                              Provider<ToolModeViewModel> toolModeProvider,
                              RobotTool robotTool) {
            this.view = view;
            this.ioService = ioService;
            this.programModeService = programModeService;
            this.masterBoardProvider = masterBoardProvider;
            this.enumsResource = enumsResource;
            this.toolModeProvider = toolModeProvider;
            this.robotTool = robotTool;
        }

        @Override
        public void accept(ToolCommInfo toolCommInfo) {
            // When the provider returns null, DEFAULT_INPUT_MODEL is used. Otherwise the range ids
            // in the PIN_0 and PIN_1 slots are mapped through AnalogDomain.byId.
            Masterboard masterboard = masterBoardProvider.get();
            ToolIOStateViewModel.AnalogInputModel analogInputModel = masterboard == null ? DEFAULT_INPUT_MODEL : new ToolIOStateViewModel.AnalogInputModel(
                    AnalogDomain.byId(masterboard.getAnalogInputRange()[ToolCommInfoPresenter.PIN_0]),
                    AnalogDomain.byId(masterboard.getAnalogInputRange()[ToolCommInfoPresenter.PIN_1]));

            // When tool communication is disabled, nothing is formatted. Otherwise baud rate,
            // parity and stop bits become display strings through enumsResource, and idle chars
            // use IDLE_CHARS_FORMAT.
            ToolIOStateViewModel.AnalogCommModel analogCommModel = !toolCommInfo.isEnabled() ? DEFAULT_COMM_MODEL :
                    new ToolIOStateViewModel.AnalogCommModel(
                            EnumUtils.getEnumResourceValue(toolCommInfo.getBaudRate(), enumsResource.toolcommBaudrate()),
                            EnumUtils.getEnumResourceValue(toolCommInfo.getParity(), enumsResource.toolcommParity()),
                            EnumUtils.getEnumResourceValue(toolCommInfo.getStopBits(), enumsResource.toolcommStopbits()),
                            String.format(IDLE_CHARS_FORMAT, toolCommInfo.getRxIdleChars()),
                            String.format(IDLE_CHARS_FORMAT, toolCommInfo.getTxIdleChars()));

            // Without a tool-mode value the default model is used, which also keeps isEnabled from
            // reading a null value. Otherwise the maximum current is looked up for the current
            // output mode.
            ToolIOStateViewModel.DigitalOutputModel outputMode = toolModeProvider.get() == null? DEFAULT_DIGITAL_OUTPUT_MODEL
                    : new ToolIOStateViewModel.DigitalOutputModel(
                    isEnabled(0),
                    isEnabled(1),
                    toolModeProvider.get().outputMode,
                    robotTool.getMaximumCurrent(toolModeProvider.get().outputMode));

            view.updateView(new ToolIOStateViewModel(outputMode,
                    toolCommInfo.isEnabled(),
                    analogCommModel,
                    analogInputModel));
        }

        /**
         * In POWER output mode both pins report false. Otherwise the pin's modification choice
         * decides. Choice 0, or choice 1 in Editable mode, returns isIOPinEnabled at pinId plus
         * TOOL_IO_OFFSET. Choice 1 in ReadOnly mode, and choice 2, return false. Any other
         * combination returns true. For example, pin 1 with choice 1 in Editable mode reads I/O
         * index 9.
         */
        private boolean isEnabled(int pinId) {
            if (toolModeProvider.get().outputMode == ToolOutputMode.POWER) {
                return false;
            } else {
                int options = ioService.getToolDigitalOutputPinModificationChoice(pinId);
                if ((options == 0)
                        || ((programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable)
                          && (options == 1))) {
                    return ioService.isIOPinEnabled(pinId + TOOL_IO_OFFSET);
                } else if ((programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly)
                        && (options == 1)) {
                    return false;
                } else if (options == 2) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }
}
